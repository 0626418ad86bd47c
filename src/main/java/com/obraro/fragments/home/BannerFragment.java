/*
 * Shows one banner image for the ActivityItem passed to the constructor and opens that item's link
 * when the image is tapped. onCreateView only inflates the layout. onActivityCreated then finds
 * the image view, attaches the click handler and, when an item is present, loads its banner image
 * with Glide. The click handler logs an analytics event before its null check, so a tap is counted
 * even when no item is set.
 */
package com.obraro.fragments.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraro.App;
import com.obraro.R;
import com.obraro.response.ActivityItem;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The lint check is suppressed because of the argument constructor; a fragment the system rebuilds
 * goes through the empty constructor and ends up with a null activityItem.
 */
@SuppressLint("ValidFragment")
public class BannerFragment extends Fragment {
	

	private ActivityItem activityItem;
	
	public BannerFragment() {
		
	}

	public BannerFragment(ActivityItem activityItem){
		this.activityItem = activityItem;
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_banner, container, false);
		return rootView;
	}
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	final ImageView bannImg = (ImageView) getView().findViewById(R.id.bannerImgv);
    	bannImg.setOnClickListener(new View.OnClickListener() {
    		@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(BannerFragment.this.getContext(),"b_10009");
				// the fragment may have been recreated through the empty constructor
				if(activityItem == null){
					return;
				}
		    	Bundle bundle = new Bundle();
				bundle.putString("title", "" + activityItem.getName());
				bundle.putString("url", activityItem.getUrl());
				bundle.putInt("isOpenMode", activityItem.getOpenWith());
			
				// openWith 0 does nothing. A CREDIT channel opens the web page with the title
				// bundle. openWith 1 opens an in-app web view. Any other value hands the URL to an
				// external ACTION_VIEW intent.
				if(activityItem.getOpenWith()!=0){
					if("CREDIT".equals(activityItem.getChannel())){
						IntentUtils.openWebPage(BannerFragment.this.getActivity(), activityItem.getUrl(), activityItem.getName(), bundle);
					}else{
						if(activityItem.getOpenWith() ==1){
							IntentUtils.openInWebView(BannerFragment.this.getActivity(), activityItem.getUrl());
		   			 	}else{
		   			 		Intent intent=new Intent(Intent.ACTION_VIEW);   
		   			 		Uri content_url = Uri.parse(activityItem.getUrl()); 
		   			 		intent.setData(content_url); 
		   			 		BannerFragment.this.startActivity(intent);
		   			 	}
					}
				} 
			}
			
		});
    	if(activityItem != null){
			String imgUrl = "";
			// A banner image whose URL is empty stops the method before Glide runs; a missing
			// banner image object still reaches the load call.
			if(activityItem.getBannerImg()!=null){
				imgUrl = activityItem.getBannerImg().getUrl();
				if(TextUtils.isEmpty(imgUrl))return;
			}
    		
            // The size override of screen width × 160dp matches the decoded bitmap to the banner
            // area, and the RESULT disk strategy caches that resized image.
            Glide.with(App.getInstance()).load(imgUrl).centerCrop().crossFade().dontAnimate().placeholder(R.drawable.home_top_bg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).override(DensityUtils.getScreenWidth(), DensityUtils.dp2px(160)).into(bannImg);
    	}
	}
	

}
