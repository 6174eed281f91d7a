/*
 * Shows a single gift button and queues both downloads in onCreate. Two static flags decide
 * whether that button opens GiftActivity and whether back shows an exit popup listing AdListData's
 * ads.
 */
package next.level.sharabchode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class MainActivity extends Activity {

	/**
	 * Static, so these values outlive the activity and must be reset between tests; only the value
	 * 1 turns each feature on.
	 */
	public static int list_act = 0;
	public static int gift_act = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button gift = new Button(this);
		gift.setText(R.string.gift);
		gift.setOnClickListener(v -> {
			if (gift_act == 1)
				startActivity(new Intent(this, GiftActivity.class));
		});
		setContentView(gift);

		new DownloadListIcon().execute(getPackageName());
		new DownloadGift().execute(getPackageName());
	}

	@Override
	public void onBackPressed() {
		if (list_act == 1) {
			new AlertDialog.Builder(this)
					.setAdapter(new AdListAdapter(this, AdListData.getArrAdListData()), null)
					.setPositiveButton(R.string.exit, (dialog, which) -> finish())
					.show();
		} else {
			super.onBackPressed();
		}
	}
}
