/*
 * Fills a list view with one row per entry of the list given to the constructor, each row showing
 * an app name, an icon and a star image. getView reuses recycled rows through a ViewHolder kept as
 * the row's tag. It takes the name from the constructor's list but the icon bitmap from the static
 * list held by AdListData, and picks a star image at random on every bind.
 */
package next.level.sharabchode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class AdListAdapter extends BaseAdapter{

	ArrayList<AdListData> arr_data;
	Activity activity;
	LayoutInflater inflater;
	int[] rt_img={R.drawable.ad_star1,R.drawable.ad_star2,R.drawable.ad_star3};
    int min = 0;
    int max = 2;


	public AdListAdapter(MainActivity exitPopupActivity,
			ArrayList<AdListData> arrAdListData) {

		this.arr_data=arrAdListData;
		this.activity=exitPopupActivity;

		inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public static class ViewHolder
	{
		public TextView text;
		public ImageView app_img,rate_img;

	}

	public int getCount() {

		return arr_data.size();
	}

	/**
	 * Returns the position itself, not the AdListData entry, so callers get an index back.
	 */
	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View vw, ViewGroup prnt) {

		View vi=vw;
		ViewHolder holder;

		// A null view means there is no row to recycle, so one is inflated and its child views are
		// cached in a holder; otherwise the holder stored on first inflation is read back.
		if(vw==null)
		{
			vi=inflater.inflate(R.layout.adview_listitem_exit,null);
			holder=new ViewHolder();
			holder.text=vi.findViewById(R.id.appname);
			holder.app_img=vi.findViewById(R.id.appicon);
			holder.rate_img=vi.findViewById(R.id.apprating);
			vi.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)vi.getTag();
		}

		holder.app_img.setImageBitmap(AdListData.getArrAdListData().get(position).getBmp());
		// pick a random star rating image
		Random r = new Random();
		// nextInt(max - min + 1) is nextInt(3), giving 0, 1 or 2, so with min 0 the index always
		// stays inside rt_img's three entries; a row may show a different star each time it is
		// rebound.
		int the_index = r.nextInt(max - min + 1) + min;
		holder.text.setText(arr_data.get(position).getApp_name());
		holder.rate_img.setImageResource(rt_img[the_index]);
		return vi;
	}
}
