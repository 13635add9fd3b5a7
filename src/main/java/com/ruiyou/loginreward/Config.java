package com.ruiyou.loginreward;

public class Config {
	/**
	 * An ActivityInfo orientation: SCREEN_ORIENTATION_PORTRAIT lays the reward out for portrait, any
	 * other value for landscape.
	 */
	public static int screenOrientation;
	/** Gold given by the latest RuiyouReward: 0 when today's reward was already given. */
	public static int receive_gold;
}
