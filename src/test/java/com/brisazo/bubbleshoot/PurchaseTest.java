/*
 * Checks prop, gift pack, level and gold store purchases against what reaches Lua and the billing
 * log. Purchases are unpaid by default. A test calls IabHelper.setPaid(true) to make the helper
 * report success, and LuaGame resets this after each test. Dialogs are driven by clicking view
 * ids. The gold store is followed by building PayGoldActivity from the started intent and feeding
 * its result code back.
 */
package com.brisazo.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.vending.billing.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/** Props, the gift pack, the level unlock and the gold store, and the rules they rest on. */
public class PurchaseTest extends LuaGame {
	@Test
	public void propIsDeclinedOrBoughtUnpaidAndPaid() {
		LuaMain.buyHp(21, 22);
		click(LuaMain.hpDialog, R.id.negative);
		LuaMain.buyHp(21, 22);
		click(LuaMain.hpDialog, R.id.positive);
		IabHelper.setPaid(true);
		LuaMain.buyGangqiu(23, 24);
		click(LuaMain.gangqiuDialog, R.id.positive);
		assertEquals(Arrays.asList("call 22 ", "call 22 0", "release 22", "call 24 0", "release 24"), lua());
		// Three dialogs log only two purchases, both with request code 10001, so the declined
		// dialog starts no purchase.
		assertEquals(Arrays.asList("purchase strength_5, request code 10001", "purchase balls_4, request code 10001"),
				logs("IabHelper"));
	}

	@Test
	public void giftPackIsBoughtOrDeclinedForItsGoldOffer() {
		IabHelper.setPaid(true);
		LuaMain.buyLiBao(31, 0);
		click(LuaMain.libaoDialog, R.id.positive);
		LuaMain.buyLiBao(32, 900);
		click(LuaMain.libaoDialog, R.id.negative);
		click(latestDialog(), R.id.positive);
		// The paid pack with 0 gold reports 0; declining with 900 gold leads to a second dialog
		// whose confirm reports -800, so the gold offer costs 800.
		assertEquals(Arrays.asList("call 31 0", "release 31", "call 32 -800", "release 32"), lua());
	}

	@Test
	public void levelsAreUnlockedForMoney() {
		IabHelper.setPaid(true);
		LuaMain.buyLevel(41, 42, 0);
		click(latestDialog(), R.id.level40);
		LuaMain.buyLevel(41, 42, 0);
		click(latestDialog(), R.id.levelall);
		assertEquals(Arrays.asList("call 41 0", "release 41", "call 42 0", "release 42"), lua());
	}

	@Test
	public void goldStoreResultBuysItsPack() {
		IabHelper.setPaid(true);
		LuaMain.buyGold(0);
		Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
		PayGoldActivity pay = Robolectric.buildActivity(PayGoldActivity.class, store).setup().get();
		ViewGroup choices = (ViewGroup) pay.findViewById(android.R.id.content);
		choices = (ViewGroup) ((ViewGroup) choices.getChildAt(0)).getChildAt(0);
		// Child 0 is the video choice, so child 3 is the third pack, 2300 gold, with result code 8
		// + 2 = 10.
		choices.getChildAt(3).performClick();
		shadowOf(game).receiveResult(store, shadowOf(pay).getResultCode(), null);
		assertEquals(Arrays.asList("global buyGoldNumSuccess 2300"), lua());
	}

	@Test
	public void goldStoreOpensOnceUntilItsResultAndBackBuysNothing() {
		LuaMain.buyGold(0);
		Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
		LuaMain.buyGold(0);
		// While the store is open, a second buyGold starts nothing.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		PayGoldActivity pay = Robolectric.buildActivity(PayGoldActivity.class, store).setup().get();
		pay.onBackPressed();
		shadowOf(game).receiveResult(store, shadowOf(pay).getResultCode(), null);
		// Back gives RESULT_CANCELED, which must start no purchase, and the store may then open
		// again.
		assertEquals(Collections.emptyList(), logs("IabHelper"));
		LuaMain.buyGold(0);
		assertEquals(store.getComponent(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent());
		shadowOf(game).receiveResult(store, 0, null);
	}

	@Test
	public void failedGiftOrLevelPurchaseFallsBackToTheGoldOffer() {
		LuaMain.buyLiBao(61, 800);
		click(LuaMain.libaoDialog, R.id.positive);
		click(latestDialog(), R.id.positive);
		LuaMain.buyLevel(62, 63, 1600);
		click(latestDialog(), R.id.levelall);
		click(latestDialog(), R.id.levelall);
		// Unpaid purchases fall back to gold offers: the pack costs 800 gold and unlocking all
		// levels costs 1600.
		assertEquals(Arrays.asList("call 61 -800", "release 61", "call 63 -1600", "release 63"), lua());
	}

	@Test
	public void goldOffersBelowTheirPriceOpenTheGoldStore() {
		LuaMain.buyLevel(71, 72, 799);
		// Gold one below each price, 799 and 1599, must open the gold store instead of spending.
		click(latestDialog(), R.id.tv_no);
		click(latestDialog(), R.id.level40);
		assertStoreOpened();
		LuaMain.buyLevel(71, 72, 1599);
		click(latestDialog(), R.id.tv_no);
		click(latestDialog(), R.id.levelall);
		assertStoreOpened();
		LuaMain.buyLiBao(73, 799);
		click(LuaMain.libaoDialog, R.id.negative);
		click(latestDialog(), R.id.positive);
		assertStoreOpened();
		assertEquals(Collections.emptyList(), lua());
	}

	private void assertStoreOpened() {
		Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(PayGoldActivity.class.getName(), store.getComponent().getClassName());
	}
}
