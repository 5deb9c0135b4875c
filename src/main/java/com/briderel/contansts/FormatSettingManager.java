/*
 * Builds, stores and reloads two home page settings: a layout of seven icons and a three-entry
 * carousel. Defaults come from parallel maps keyed by position name. A server result is parsed,
 * sorted, checked for an exact count and has its images synced into a private directory, where
 * missing files are downloaded and unlisted files deleted. It is then flattened into a "_" and "|"
 * delimited string in the "formatSetting" preference group. The load and readSaved methods read
 * those directories and strings back in the same field order, so a writer and its reader must
 * change together.
 */
package com.briderel.contansts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.briderel.model.FancyCoverFlowBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.FileUtil;
import com.briderel.util.ImageLoader;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;
import cache.BitmapCache;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FormatSettingManager {

	/**
	 * Injected; every preference read and write in this class goes through it, and nearly all of
	 * them use the "formatSetting" group.
	 */
	@Inject
	private ShellRW shellRW;
	/**
	 * Four top and three bottom names give the seven default icons, in this order; the same seven
	 * strings key every map below.
	 */
	private String[] topPositionNames = {"top_position_one","top_position_two","top_position_three","top_position_four"};
	private String[] bottomPositionNames = {"bottom_position_one","bottom_position_two","bottom_position_three"};

	/*保存默认图标的集合*/
	private List<FormatIconDataBean> iconBeans = new ArrayList<FormatIconDataBean>();

	/*默认图标文件原名称*/
	public HashMap<String,String> iconContents = new HashMap<String, String>(){{
		// Keys must match the position name arrays exactly; a missing key makes HashMap.get return
		// null, and that null lands in the bean field.
		put("top_position_one","top01.png");
		put("top_position_two","top02.png");
		put("top_position_three","top03.png");
		put("top_position_four","top04.png");
		put("bottom_position_one","bottom01.png");
		put("bottom_position_two","bottom02.png");
		put("bottom_position_three","bottom03.png");
	}};
	/*默认图标的链接*/
	private HashMap<String,String> iconLinks = new HashMap<String, String>(){{
		// Every position maps to the same link, so default icons differ only in image, text and
		// short name.
		put("top_position_one","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("top_position_two","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("top_position_three","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("top_position_four","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("bottom_position_one","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("bottom_position_two","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
		put("bottom_position_three","http://news.caipiao.163.com/10/1221/06/6N45NAC700014JB6.html");
	}};


	/*默认图标地址*/
	public HashMap<String,Integer> iconAddresses = new HashMap<String, Integer>(){{
		// Drawable resource ids; default beans carry these as iconAddress instead of a downloaded
		// image path.
		put("top_position_one", R.drawable.top_position_one);
		put("top_position_two",R.drawable.top_position_two);
		put("top_position_three",R.drawable.top_position_three);
		put("top_position_four",R.drawable.top_position_four);
		put("bottom_position_one",R.drawable.bottom_position_one);
		put("bottom_position_two",R.drawable.bottom_position_two);
		put("bottom_position_three",R.drawable.bottom_position_three);
	}};

	/*底部图标上的文字说明*/
	public HashMap<String,String> descriptions = new HashMap<String, String>(){{
		// Only the three bottom positions have a description; top default beans never get one set.
		put("bottom_position_one","双色球");
		put("bottom_position_two","大乐透");
		put("bottom_position_three","更多彩种");
	}};

	/*默认图标是否需要登录*/
	public HashMap<String,String> islogins = new HashMap<String, String>(){{
		// Values are the strings "false", not booleans, and go straight into setIslogin.
		put("top_position_one","false");
		put("top_position_two","false");
		put("top_position_three","false");
		put("top_position_four","false");
		put("bottom_position_one","false");
		put("bottom_position_two","false");
		put("bottom_position_three","false");
	}};

	/**
	 * Short labels for all seven positions, copied into each default bean's icon_short_name.
	 */
	public HashMap<String,String> shortNames = new HashMap<String, String>(){{
		put("top_position_one","最冷");
		put("top_position_two","最惠");
		put("top_position_three","最新");
		put("top_position_four","最刺激");
		put("bottom_position_one","双色球 ·头条");
		put("bottom_position_two","大乐透 ·头条");
		put("bottom_position_three","更多彩种 ·头条");
	}};

	/**
	 * 本地创建默认的数据
	 */
	public List<FormatIconDataBean> buildDefaultIcons(){
		// A new list is assigned on each call, so a list returned earlier is not changed by later
		// builds.
		iconBeans = new ArrayList<FormatIconDataBean>();
		// Top位置默认图标的排列顺序
		for(int i = 0 ;i < topPositionNames.length ; i++){
			String topPositionName = topPositionNames[i];

			//创建图标Java Bean，并且用本地的默认值赋值给各元素
			FormatIconDataBean beanTop = new FormatIconDataBean();
			// Top beans get content, address, position, login flag, link and short name, but no
			// description.
			beanTop.setIcon_content(iconContents.get(topPositionName));
			beanTop.setIconAddress(iconAddresses.get(topPositionName));
			beanTop.setPositionType(topPositionName);
			beanTop.setIslogin(islogins.get(topPositionName));

			//设置默认图标的标志为true
			beanTop.setIsDefault(true);
			beanTop.setIcon_link(iconLinks.get(topPositionName));
			beanTop.setIcon_short_name(shortNames.get(topPositionName));

			iconBeans.add(beanTop);
		}

		// Bottom位置默认图标的排列顺序
		for(int i = 0 ;i < bottomPositionNames.length ; i++){

			String bottomPositionName = bottomPositionNames[i];

			//创建图标Java Bean，并且用本地的默认值赋值给各元素
			FormatIconDataBean beanBottom = new FormatIconDataBean();
			// Bottom beans get the same fields as top beans plus a description.
			beanBottom.setIconAddress(iconAddresses.get(bottomPositionName));
			beanBottom.setPositionType(bottomPositionName);
			beanBottom.setDescription(descriptions.get(bottomPositionName));
			beanBottom.setIcon_content(iconContents.get(bottomPositionName));
			beanBottom.setIslogin(islogins.get(bottomPositionName));

			//设置默认图标的标志为true
			beanBottom.setIsDefault(true);
			beanBottom.setIcon_link(iconLinks.get(bottomPositionName));
			beanBottom.setIcon_short_name(shortNames.get(bottomPositionName));
			iconBeans.add(beanBottom);
		}
		// Seven beans: the four top positions first, then the three bottom ones.
		return iconBeans;
	}

	/**
	 * 拿到彩种设定对应的文字并保存到本地
	 */
	private  void saveFormatName(List<FormatIconDataBean> iconData){
		// Any exception, such as get(0) on an empty list, is printed and ignored, leaving the
		// stored name unchanged.
		try {
			// When the formatSettingDefaultType flag is true, the name is fixed regardless of the
			// icon data.
			if (shellRW.getBoolean("formatSetting", "formatSettingDefaultType", false)) {
				shellRW.putString("formatSetting", "formatSettingName", "标准版");
			} else {
				// After sorting, index 0 is the icon with the lowest location, so that icon's type
				// picks the name; an unmatched type writes nothing.
				FormatIconDataBean dataBean = iconData.get(0);
				if (dataBean != null) {
					String iconType = dataBean.getType();
					if ("jc".equals(iconType)) {
						shellRW.putString("formatSetting", "formatSettingName", "竞彩版");
					} else if ("shuzi".equals(iconType)) {
						shellRW.putString("formatSetting", "formatSettingName", "数字版");
					} else if ("standard".equals(iconType)) {
						shellRW.putString("formatSetting", "formatSettingName", "综合版");
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 更新首页上的Icon
	 * 从网上获取到用户设定图片的数据时候，要将从网络获取到的数据替换原来Icon的数据
	 */
	public void updateIconSettings(Context context, ReturnBean returnBean){

		try {
			// Same directory as loadIconBitmaps uses, so downloads here are what that method later
			// decodes.
			String startPath = FileUtil.getDirPath(context, "/intelligentPageTopImage/");

			// For error code "1001", all downloaded icons are deleted and the stored settings are
			// left untouched.
			if (returnBean != null && "1001".equals(returnBean.getErrorCode())) {
				FileUtil.deleteDir(startPath);
			} else {

				if (returnBean == null) {
					// With no response at all, the stored icon string is cleared.
					shellRW.putString("formatSetting", "formatSettingIcon", "");
				} else {

					List<FormatIconDataBean> retList = JsonUtils.parseList(returnBean.getResult()
							, FormatIconDataBean.class);
					// A null parse result clears the stored name and sets
					// formatSettingFirstShowFlag to true.
					if (retList == null) {
						shellRW.putString("formatSetting", "formatSettingName", "");
						shellRW.putBoolean("formatSetting", "formatSettingFirstShowFlag", true);
					} else {

						shellRW.putBoolean("formatSetting", "formatSettingFirstShowFlag", false);
						//根据图像位置升序排列
						List<FormatIconDataBean> formatIconList = sortIconsByLocation(retList);

						// Exactly seven icons are required, one per position. Any other count
						// returns without saving a name, syncing files or writing a string,
						// although the first-show flag was already set to false above.
						if(formatIconList.size() != 7){
							return;
						}

						//保存彩种设定名称
						saveFormatName(formatIconList);

						//下载本地缺少的图标，删除本地无用的图标
						String[] sd = FileUtil.listFileNames(startPath);
						// This runs before the string is persisted, so the files on disk follow
						// the new list even if a later step throws.
						cleanUnusedIcons(formatIconList, startPath, sd);

						//在内存里面拼成字符串，进行持久化操作
						StringBuffer strBuff = new StringBuffer();
						if (formatIconList != null && formatIconList.size() != 0) {
							for (int i = 0; i < formatIconList.size(); i++) {
								FormatIconDataBean bean = formatIconList.get(i);
								strBuff.append(bean.getIcon_content());
								strBuff.append("_");
								strBuff.append(bean.getDescription());
								strBuff.append("_");
								strBuff.append(bean.getIslogin());
								strBuff.append("_");
								strBuff.append(bean.getIcon_address());
								strBuff.append("_");
								strBuff.append(bean.getIcon_link());
								strBuff.append("_");
								strBuff.append(bean.getIcon_location());
								strBuff.append("_");
								strBuff.append(bean.getIcon_short_name());
								strBuff.append("|");
							}
							if (!TextUtils.isEmpty(strBuff.toString())) {
								strBuff.substring(0, strBuff.length() - 1);
							}
						}
						//持久化到本地
						shellRW.putString("formatSetting", "formatSettingIcon", strBuff.toString());
					}

				}

			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sorting is done in place, so the returned list is the caller's own list object.
	 */
	private List<FormatIconDataBean> sortIconsByLocation(List<FormatIconDataBean> iconList)
	{
		Collections.sort(iconList, new IconLocationComparator());

		return iconList;
	}

	/**
	 * Every current icon's file name is recorded and fetched if absent, then any file in the
	 * directory whose name was not recorded is deleted.
	 */
	private void cleanUnusedIcons(List<FormatIconDataBean> iconList, String startPath, String[] sd){
		List<String> tempStrList = new ArrayList<String>();
		for (int i = 0; i < iconList.size(); i++) {
			FormatIconDataBean iconDataBean = iconList.get(i);
			if (iconDataBean != null) {
				String url = iconDataBean.getIcon_address();
				String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
				downloadIconIfMissing(tempStrList, fileName, sd, startPath, url);
			}
		}
		for (int k = 0; k < sd.length; k++) {
			if (!tempStrList.contains(sd[k])) {
				FileUtil.deleteFile(startPath + sd[k]);
			}
		}
	}

	/**
	 * The name is recorded before the check, so an icon already on disk still counts as in use and
	 * survives the delete pass.
	 */
	private void downloadIconIfMissing(List<String> tempStrList, String fileName, String[] sd, String startPath, String url)
	{
		tempStrList.add(fileName);
		boolean flag = true;
		if (sd != null && sd.length > 0) {
			for (int j = 0; j < sd.length; j++) {
				// The match must be exact and case-sensitive; with a null or empty listing, every
				// icon is downloaded.
				if (!TextUtils.isEmpty(sd[j]) && sd[j].equals(fileName)) {
					flag = false;
					break;
				}
			}

		}
		if (flag) {
			ImageLoader imageLoader = new ImageLoader(startPath);
			imageLoader.download(url, fileName);
		}
	}

	/**
	 * 获取位图
	 */
	public Bitmap[] loadIconBitmaps(Context context, List<FormatIconDataBean> iconData){

		// The array always matches the list's size; any entry not loaded stays null, so callers
		// must handle null bitmaps.
		Bitmap[] bitmap = new Bitmap[iconData.size()];
		try{
			String startPath = FileUtil.getDirPath(context, "/intelligentPageTopImage/");
			String[] sd = FileUtil.listFileNames(startPath);
			// Bitmaps are loaded only when the directory holds exactly as many files as there are
			// icons. For example, six files for seven icons leave all seven entries null.
			if(sd.length==iconData.size()&&sd!=null&&sd.length>0){
				for(int i = 0;i < bitmap.length;i++ ) {
					String url = iconData.get(i).getIcon_address();
					String fileName = url.substring(url.lastIndexOf("/")+1, url.length());
					bitmap[i] = loadBitmap(fileName, startPath);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Looks up directory plus file name in the shared BitmapCache; any exception yields null for
	 * that slot.
	 */
	private Bitmap loadBitmap(String fileName, String startPath)
	{
		Bitmap tempBitmap = null;
		try {
			tempBitmap = BitmapCache.getInstance().getBitmap(startPath+fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempBitmap;
	}

	/**
	 * Reverses the string built by updateIconSettings. A record with fewer than seven fields, or a
	 * non-numeric location, throws inside the loop; the catch then returns only the beans parsed
	 * before that record.
	 */
	private List<FormatIconDataBean> readSavedIcons()
	{
		List<FormatIconDataBean> formatSeriesData = new ArrayList<FormatIconDataBean>();
		try {
			String cacheData = "";
			SharedPreferences sharePreferences = shellRW.getPreferences("formatSetting");
			if (sharePreferences != null) {
				cacheData = sharePreferences.getString("formatSettingIcon", "");
			}
			if (!TextUtils.isEmpty(cacheData)) {
				// The "|" is escaped because split takes a regex; the empty piece after the
				// trailing "|" is dropped by split.
				String[] bean = cacheData.split("\\|");
				for (int i = 0; i < bean.length; i++) {
					String[] keys = bean[i].split("_");
					FormatIconDataBean iconBean = new FormatIconDataBean();
					iconBean.setIcon_content(keys[0]);
					iconBean.setDescription(keys[1]);
					iconBean.setIslogin(keys[2]);
					iconBean.setIcon_address(keys[3]);
					iconBean.setIcon_link(keys[4]);
					iconBean.setIcon_location(Integer.valueOf(keys[5]));
					iconBean.setIcon_short_name(keys[6]);
					//不是默认图标
					iconBean.setIsDefault(false);
					formatSeriesData.add(iconBean);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return formatSeriesData;
	}

	/**
	 * Always returns freshly built defaults; stored preferences are not consulted.
	 */
	public List<FormatIconDataBean> getFormatIcons()
	{
		return buildDefaultIcons();
	}

	/**
	 * 更新3D轮播器设定
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	public void updateFancySettings(Context context, ReturnBean returnBean)
	{
		try
		{
			// Carousel images live in their own directory, shared with loadFancyBitmaps.
			String startPath = FileUtil.getDirPath(context, "/formatSetting/");

			// The branches mirror updateIconSettings: error code "1001" deletes the directory, and
			// a null response clears formatSettingData.
			if (returnBean != null && "1001".equals(returnBean.getErrorCode())) {

				FileUtil.deleteDir(startPath);

			} else {

				if (returnBean == null) {
					shellRW.putString("formatSetting", "formatSettingData", "");
				} else {

					List<FancyCoverFlowBean> formatFancyList = JsonUtils.parseList(returnBean.getResult(), FancyCoverFlowBean.class);
					// Sorting comes before the size check; a null parse result throws inside
					// Collections.sort and is swallowed by the outer catch.
					formatFancyList = sortFancyByOrder(formatFancyList);

					// Exactly three entries are required, matching the three defaults and the
					// count checked by getFancyBeans.
					if (formatFancyList.size() != 3) {
						return;
					}

					String[] sd = FileUtil.listFileNames(startPath);
					cleanUnusedFancyIcons(formatFancyList, startPath, sd);

					StringBuffer strBuff = new StringBuffer();
					if (formatFancyList != null && formatFancyList.size() != 0) {
						for (int i = 0; i < formatFancyList.size(); i++) {
							FancyCoverFlowBean fancyBean = formatFancyList.get(i);
							strBuff.append(fancyBean.getIconAddress());
							strBuff.append("_");
							strBuff.append(fancyBean.getType());
							strBuff.append("_");
							strBuff.append(i);
							strBuff.append("_");
							strBuff.append(fancyBean.getName());
							strBuff.append("_");
							strBuff.append("|");
						}
						if (!TextUtils.isEmpty(strBuff.toString())) {
							strBuff.substring(0, strBuff.length() - 1);
						}
					}
					shellRW.putString("formatSetting", "formatSettingData", strBuff.toString());

				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Sorts in place by orderLocation and hands back the same list.
	 */
	private List<FancyCoverFlowBean> sortFancyByOrder(List<FancyCoverFlowBean> fancyCoverList)
	{
		Collections.sort(fancyCoverList, new OrderLocationComparator());
		return fancyCoverList;
	}

	/**
	 * Same sync as cleanUnusedIcons, keyed by each entry's iconAddress.
	 */
	private void cleanUnusedFancyIcons(List<FancyCoverFlowBean> formatFancyList, String startPath, String[] sd)
	{
		//删除不需要的无用图片文件
		List<String> tempStrList = new ArrayList<String>();
		for (int i = 0; i < formatFancyList.size(); i++) {
			FancyCoverFlowBean fancyBean = formatFancyList.get(i);
			if (fancyBean != null) {
				String url = fancyBean.getIconAddress();
				String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
				downloadIconIfMissing(tempStrList, fileName, sd, startPath, url);
			}
		}

		for (int k = 0; k < sd.length; k++) {
			if (!tempStrList.contains(sd[k])) {
				FileUtil.deleteFile(startPath + sd[k]);
			}
		}
	}

	/**
	 * Same rule as loadIconBitmaps: bitmaps load only when the file count equals the list size;
	 * otherwise all entries stay null.
	 */
	public Bitmap[] loadFancyBitmaps(Context context, List<FancyCoverFlowBean> formatFancyList){

		Bitmap[] bitmap = new Bitmap[formatFancyList.size()];
		try{
			String startPath = FileUtil.getDirPath(context, "/formatSetting/");
			String[] sd = FileUtil.listFileNames(startPath);
			if(sd.length==formatFancyList.size()&&sd!=null&&sd.length>0){
				for(int i = 0;i < bitmap.length;i++ ) {
					String url = formatFancyList.get(i).getIconAddress();
					String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
					bitmap[i] = loadBitmap(fileName, startPath);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return bitmap;


	}

	/**
	 * Fields 0 to 3 are address, type, index and name; the trailing "_" in each record makes an
	 * empty fifth piece that split drops.
	 */
	private List<FancyCoverFlowBean> readSavedFancy()
	{
		List<FancyCoverFlowBean> formatSeriesData = new ArrayList<FancyCoverFlowBean>();
		try {
			String cacheData = "";
			SharedPreferences sharePreferences = shellRW.getPreferences("formatSetting");
			if (sharePreferences != null) {
				cacheData = sharePreferences.getString("formatSettingData", "");
			}
			if (!TextUtils.isEmpty(cacheData)) {
				String[] bean = cacheData.split("\\|");
				for (int i = 0; i < bean.length; i++) {
					String[] keys = bean[i].split("_");
					FancyCoverFlowBean fancyBean = new FancyCoverFlowBean();
					fancyBean.setIconAddress(keys[0]);
					fancyBean.setType(keys[1]);
					fancyBean.setIndex(keys[2]);
					fancyBean.setName(keys[3]);
					formatSeriesData.add(fancyBean);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return formatSeriesData;
	}

	/**
	 * The saved carousel is used only when it parses to exactly three entries; otherwise the
	 * defaults are returned.
	 */
	public List<FancyCoverFlowBean> getFancyBeans(boolean isDefault)
	{
		List<FancyCoverFlowBean> retList;
		if (isDefault) {
			retList = buildDefaultFancyBeans();
		} else {
			retList = readSavedFancy();
			if (retList == null || retList.size() == 0 || retList.size() != 3) {
				retList = buildDefaultFancyBeans();
			}
		}
		return retList;
	}

	/**
	 * The types jc, shuzi and standard are the same strings saveFormatName checks. These beans
	 * carry drawable ids but no iconAddress.
	 */
	private List<FancyCoverFlowBean> buildDefaultFancyBeans()
	{
		List<FancyCoverFlowBean> resultList = new ArrayList<FancyCoverFlowBean>();

		FancyCoverFlowBean fancyBean = new FancyCoverFlowBean();
		fancyBean.setType("jc");
		fancyBean.setIndex("0");
		fancyBean.setName("竞彩");
		fancyBean.setIconId(R.drawable.format_setting_jc);
		resultList.add(fancyBean);

		fancyBean = new FancyCoverFlowBean();
		fancyBean.setType("shuzi");
		fancyBean.setIndex("1");
		fancyBean.setName("数字");
		fancyBean.setIconId(R.drawable.format_setting_shuzi);
		resultList.add(fancyBean);

		fancyBean = new FancyCoverFlowBean();
		fancyBean.setType("standard");
		fancyBean.setIndex("2");
		fancyBean.setName("综合");
		fancyBean.setIconId(R.drawable.format_setting_zonghe);
		resultList.add(fancyBean);

		return resultList;
	}
}
