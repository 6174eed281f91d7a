/*
 * Fetches a list of gift apps in the background. It posts the first argument as form field pid,
 * reads a JSON reply and, when success is 1, turns each app_list entry into a GiftData whose icon
 * is downloaded and decoded into a Bitmap. The growing list is handed to GiftData.setArrGiftData
 * after every entry. Once the task ends without being cancelled, onPostExecute sets
 * MainActivity.gift_act to 1.
 */
package next.level.sharabchode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadGift extends AsyncTask<String, Void, Bitmap>{
	
	int success=0;
	ArrayList<GiftData> arr_gift = new ArrayList<GiftData>();

	protected void onPreExecute() {
		
		super.onPreExecute();
		
	}

	@Override
	protected Bitmap doInBackground(String... p_name) {

		// Only the first argument is read; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		String packege_n = p_name[0];
		String json_url = "http://adserver.example/www/get_app_ad_gift_hindi.php";


		HttpClient httpclient = new DefaultHttpClient(); 
		HttpPost httppost = new HttpPost(json_url); 

		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid",packege_n));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			String result =EntityUtils.toString(response.getEntity());
			JSONObject jsonObject = new JSONObject(result);
			// getInt throws JSONException when the key is absent, which reaches the catch below;
			// any value other than 1 skips the list and just returns null.
			success = jsonObject.getInt("success");

			if (success == 1 ){

				JSONArray jsonArray = jsonObject.getJSONArray("app_list");

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					String app_name = jsonObject2.getString("app_name");
					String package_name = jsonObject2.getString("package_name");
					String app_icon=jsonObject2.getString("icon_url");
					
					GiftData gift_data = new GiftData();
					gift_data.setApp_name(app_name);
					gift_data.setPackage_name(package_name);
					gift_data.setApp_icon(app_icon);

					// Icons are fetched one after another on this background thread, so n apps
					// cost n extra requests before the task ends. A failure on any icon stops the
					// loop, and the entries already added stay in arr_gift.
					URL url = new URL(app_icon);	         
					InputStream in = url.openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					gift_data.setBmp(bitmap);
					
					arr_gift.add(gift_data);
					 GiftData.setArrGiftData(arr_gift);

				}
			
				
				
				return null;
				
			}

		}
		catch (IOException | JSONException e) {
			// cancel(false) marks the task cancelled without interrupting it, so AsyncTask calls
			// onCancelled instead of onPostExecute and gift_act is left unchanged.
			cancel(false);
		}

		return null;

	}
	
	protected void onPostExecute(Bitmap result) {

		MainActivity.gift_act=1;
	}
	
	
}
