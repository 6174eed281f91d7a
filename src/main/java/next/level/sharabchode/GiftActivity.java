/*
 * Shows GiftData's shared static list as a three-column grid, reading the list once when the
 * activity is created.
 */
package next.level.sharabchode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

public class GiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));
		setContentView(grid);
	}
}
