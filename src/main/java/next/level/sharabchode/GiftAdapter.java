/*
 * Fills a list view with gift rows that each show an app icon and a star image. Recycled rows are
 * reused through a ViewHolder set as the row's tag. Both the icon and the item count come from the
 * list given to the constructor, the star is chosen at random on each bind, and the icon gets a
 * pulsing animation.
 */
package next.level.sharabchode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class GiftAdapter extends BaseAdapter{
	
	ArrayList<GiftData> arr_data;
	Activity activity;
	LayoutInflater inflater;
	int[] rt_img = {R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3};
	int min = 0;
	int max = 2;
	
	public GiftAdapter(GiftActivity giftPopupActivity,
			ArrayList<GiftData> arr_gift) {
		
		this.arr_data=arr_gift;
		this.activity=giftPopupActivity;
		
		inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	public static class ViewHolder
	{
		public ImageView app_img,rate_img;
		
	}

	@Override
	public int getCount() {
		
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position rather than the GiftData entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convert_view, ViewGroup parent) {
		
		View vi=convert_view;
		ViewHolder holder;
		
		// Only a null convert_view inflates raw_gift and looks up its children; a recycled row
		// reuses the holder cached in its tag.
		if(convert_view==null)
		{
			vi=inflater.inflate(R.layout.raw_gift,null);
			
			holder=new ViewHolder();
			
			holder.app_img=vi.findViewById(R.id.appicon);
			
			holder.rate_img=vi.findViewById(R.id.app_rate);
			
			vi.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)vi.getTag(); 
		}
		
		holder.app_img.setImageBitmap(arr_data.get(position).getBmp());
		
		// pick a random star rating image
		Random r = new Random();
		// nextInt(3) yields 0 to 2, so the index always stays within rt_img's three images.
		int the_index = r.nextInt(max - min + 1) + min;
		
		holder.rate_img.setImageResource(rt_img[the_index]);
		
		// A new pulse animation is loaded and started on every bind, so a rebound row restarts its
		// pulse.
		Animation animation = AnimationUtils.loadAnimation(vi.getContext(), R.anim.pulse);
		holder.app_img.startAnimation(animation);
		// The repeat settings go on the same Animation instance the icon is running, so the pulse
		// plays forward then backward without end.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		
		return vi;
	}
}
