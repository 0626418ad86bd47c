package com.obraro.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * 类名: ViewPagerAdapter <br/>
 * <br/>
 * 功能: ViewPager适配器<br/>
 * <br/>
 */
public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * Pages are built in advance; the adapter only adds and removes these same views.
	 */
	private List<View> views;
	private String[] titles;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。这是为了确保在finishUpdate (viewGroup)时页面会被移除
	 * 
	 * @param container
	 *            容器
	 * @param position
	 *            位置
	 * @param object
	 *            页面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the stored view for the position, since instantiateItem returns that view as the
		// page key.
		container.removeView(views.get(position));
	}

	/**
	 * 将给定位置的视图添加到ViewGroup(容器)中,创建并显示出来
	 * 
	 * @param container
	 *            容器
	 * @param position
	 *            位置
	 * @return 返回一个与该页面相对应的对象
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inserted at index 0; the pager lays pages out by position, not by child order.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	/**
	 * 获得页面数目
	 * 
	 * @return 返回要滑动的VIew的个数
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 判断由instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 原先的那个
	 * 
	 * @param view
	 *            view与object的对应关系
	 * @param object
	 *            object 页面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself.
		return view == object;
	}

	 /**
	  * Titles are kept only when there is one per page; otherwise the previous titles stay.
	  */
	 public void setTitles(String[] titles){
		 if(titles.length==views.size())
	        this.titles = titles;
	 }
	 
	 @Override
    public CharSequence getPageTitle(int position){
        // Without titles the base class default title is returned.
        return titles!=null ? titles[position] : super.getPageTitle(position); 
    }
}
