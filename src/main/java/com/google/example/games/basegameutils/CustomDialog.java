/*
 * Builds a dialog from a layout chosen by the caller. The Builder records an image, an optional
 * gold amount and two button drawables with their listeners. create then inflates the layout,
 * fills the views found by id and makes each button call its listener with this dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Setters return the Builder so calls can be chained.
 */
package com.google.example.games.basegameutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A full-screen dialog; its Builder fills a layout that holds image, remove_gold, positive and negative. */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		/**
		 * Must be set before create, and the layout it names must hold all four ids that create
		 * looks up.
		 */
		private int layoutRes;
		private int image;
		private int removeGold;
		private boolean showRemoveGold;
		private int positiveButton;
		private int negativeButton;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setLayoutRes(int layoutRes) {
			this.layoutRes = layoutRes;
			return this;
		}

		public Builder setImage(int image) {
			this.image = image;
			return this;
		}

		/** The gold line reads "N gold" when show is true and is hidden otherwise. */
		public Builder setRemove_gold(int gold, boolean show) {
			this.removeGold = gold;
			this.showRemoveGold = show;
			return this;
		}

		public Builder setPositiveButton(int drawable, DialogInterface.OnClickListener listener) {
			this.positiveButton = drawable;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int drawable, DialogInterface.OnClickListener listener) {
			this.negativeButton = drawable;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			// The layout is inflated with no parent, so setContentView below gives it its
			// container.
			CustomDialog dialog = new CustomDialog(context, R.style.FullScreenDialog);
			View layout = LayoutInflater.from(context).inflate(layoutRes, null);
			layout.findViewById(R.id.image).setBackgroundResource(image);
			TextView gold = layout.findViewById(R.id.remove_gold);
			// The text is set even when the line is hidden: setRemove_gold(800, false) still
			// writes "800 gold", but the view is GONE and takes no space.
			gold.setText(removeGold + " gold");
			gold.setVisibility(showRemoveGold ? View.VISIBLE : View.GONE);
			bindButton(dialog, layout.findViewById(R.id.positive), positiveButton, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, layout.findViewById(R.id.negative), negativeButton, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void bindButton(final CustomDialog dialog, View button, int drawable,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setBackgroundResource(drawable);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is not dismissed here, so closing it is up to the listener.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
