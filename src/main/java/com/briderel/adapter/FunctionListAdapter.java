/*
 * Drives the personal center's expandable list, in which group headers are bare spacers and each
 * child is an item map drawn with its icon, its title and, for the hotline row, the phone number.
 * A click goes to onItemClick, which either parks the item and shows the login screen or hands it
 * to openItem. After a successful login the screen passes the request code to handleResult, which
 * opens the parked item. setData must come first, as it supplies the inflater, groups and helpers
 * that every other method uses. setFunctionList may then replace a group and refill the module
 * flags.
 */
package com.briderel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.PersonalActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.HelpCenterActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.google.inject.Inject;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心功能列表. Groups and their items come from setData (PersonalCenterConfig); each item map
 * holds "personalCenterTitle", "personalCenterIcon" (a drawable id) and "personalCenterJump" (its
 * key, which says the screen it opens; the records, details, bonus, gold and online-service rows
 * need a logged-in user; the hotline row goes through PersonalActivity.callHotLine). The server's
 * features (setFunctionList, from PersonalCenterConfig.parseFunctionList) become the rows of the
 * 全民功能 group, the first in place of its static row, whose jump key it shares; a feature row
 * opens its "personalCenterLink" in the H5 screen. The VIP and open-account flags read
 * "module"/"state" ("1" on) from those maps, which no feature holds.
 */
public class FunctionListAdapter extends BaseExpandableListAdapter {

    private static final String MODULE_VIP = "vip";
    private static final String MODULE_OPEN_ACCOUNT = "openAccount";
    private static final String MODULE_HOTLINE = "hotline";
    /** Keys of PersonalCenterConfig's service rows. */
    private static final String HOTLINE = "serviceHotline";
    private static final String HELP_CENTER = "helpCenter";
    private static final String ONLINE_SERVICE = "onlineService";
    /** Key of the 全民功能 group's static row, which the server's first feature shares. */
    private static final String FEATURES = "quanminFeatures0";
    /** Request code of the login screen opened for an item that needs a user. */
    private static final int LOGIN_REQUEST = 1000;

    /**
     * The injected context is replaced by the one setData passes, and every screen is started from
     * that one.
     */
    @Inject
    private Context context;
    private LayoutInflater inflater;
    /**
     * setData sets this to the caller's own list with no copy, so setFunctionList's replacement of
     * a group changes that list as well.
     */
    private List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
    private PublicMethod publicMethod;
    private UserUtils userUtils;
    /**
     * Filled by setFunctionList from each map's "module" and "state" as strings; a missing key is
     * stored as the text "null", which never reads as "1".
     */
    private Map<String, String> moduleStates = new HashMap<String, String>();
    private String hotLinePhone;
    /** The item picked before the login screen was shown; opened once the login succeeds. */
    private Map<String, Object> pendingItem;

    public void setData(Context context, List<List<Map<String, Object>>> groups, PublicMethod publicMethod, UserUtils userUtils) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.publicMethod = publicMethod;
        this.userUtils = userUtils;
    }

    public void setFunctionList(List<Map<String, Object>> functionList) {
        // Cleared first so that a new call never keeps the flags of an earlier one; a null list
        // leaves every flag false and the groups untouched.
        moduleStates.clear();
        if (functionList == null) {
            return;
        }
        for (Map<String, Object> module : functionList) {
            moduleStates.put(String.valueOf(module.get("module")), String.valueOf(module.get("state")));
        }
        // An empty feature list ends the loop at once, so the static row stays in place.
        for (int i = 0; i < groups.size() && !functionList.isEmpty(); i++) {
            List<Map<String, Object>> group = groups.get(i);
            if (!group.isEmpty() && FEATURES.equals(group.get(0).get("personalCenterJump"))) {
                for (Map<String, Object> feature : functionList) {
                    // Each feature map is changed in place to carry the static row's drawable id,
                    // so the rows keep that icon after the swap.
                    feature.put("personalCenterIcon", group.get(0).get("personalCenterIcon"));
                }
                // The whole group becomes the feature list; for example, a group [static row] with
                // features [f1, f2] turns into [f1, f2], both with the static icon. A later call
                // finds the group again through its first feature's shared key.
                groups.set(i, functionList);
            }
        }
        // Redraws at once, since a group may now hold a different number of rows.
        notifyDataSetChanged();
    }

    public void setHotLinePhone(String hotLinePhone) {
        this.hotLinePhone = hotLinePhone;
    }

    public boolean getVipFlag() {
        // True only for state "1"; a missing entry, or any other value, gives false.
        return "1".equals(moduleStates.get(MODULE_VIP));
    }

    public boolean getOpenAccountFlag() {
        return "1".equals(moduleStates.get(MODULE_OPEN_ACCOUNT));
    }

    /**
     * Called with the request code of a screen that answered RESULT_OK: after a login the item
     * that asked for it is opened.
     */
    public void handleResult(String requestCode) {
        // The code arrives as text, so it is compared with the string form of LOGIN_REQUEST,
        // "1000". The pending item is cleared before it is opened, so a second result does
        // nothing.
        if (String.valueOf(LOGIN_REQUEST).equals(requestCode) && pendingItem != null) {
            Map<String, Object> item = pendingItem;
            pendingItem = null;
            openItem(item);
        }
    }

    void onItemClick(Map<String, Object> item) {
        // Only items that map to an account screen, plus the online service row, need a user; the
        // help, hotline and link rows open straight away.
        if ((target(item) != null || ONLINE_SERVICE.equals(item.get("personalCenterJump"))) && !userUtils.isLogin()) {
            pendingItem = item;
            Intent intent = new Intent(context, UserLoginActivity.class);
            // startActivityForResult is what lets handleResult receive the code back; from a
            // context that is not an activity, the login screen is started plainly while the item
            // stays parked.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST);
            } else {
                context.startActivity(intent);
            }
            return;
        }
        openItem(item);
    }

    private void openItem(Map<String, Object> item) {
        // The hotline is dialed only when the context is PersonalActivity; anywhere else the row
        // falls through to the checks below.
        if (isHotline(item) && context instanceof PersonalActivity) {
            ((PersonalActivity) context).callHotLine();
            return;
        }
        // The checks run in this order and only the first match opens: account screen, then help
        // center, then online service, then a non-empty link.
        Intent target = target(item);
        if (target != null) {
            context.startActivity(target);
        } else if (HELP_CENTER.equals(item.get("personalCenterJump"))) {
            context.startActivity(new Intent(context, HelpCenterActivity.class));
        } else if (ONLINE_SERVICE.equals(item.get("personalCenterJump"))) {
            publicMethod.openCustomerService(context, userUtils.getUserBean());
        } else if (item.get("personalCenterLink") != null && !"".equals(item.get("personalCenterLink"))) {
            // The link and the title both go through String.valueOf, because the map holds
            // Objects.
            context.startActivity(new Intent(context, ActionDetailActivity.class)
                    .putExtra(AppConstants.linkUrlKey, String.valueOf(item.get("personalCenterLink")))
                    .putExtra("actionTitle", String.valueOf(item.get("personalCenterTitle"))));
        }
    }

    private static boolean isHotline(Map<String, Object> item) {
        // A row counts as the hotline either by the server's module name or by the static key.
        return MODULE_HOTLINE.equals(item.get("module")) || HOTLINE.equals(item.get("personalCenterJump"));
    }

    /** The account screen an item's key opens (cash or gold records and details), or null. */
    private Intent target(Map<String, Object> item) {
        // String.valueOf turns a missing key into "null", which matches no screen, so such an item
        // gets null.
        String jump = String.valueOf(item.get("personalCenterJump"));
        // The gold flag comes from the prefix alone; for example, "goldZhuiHaoRecording" opens
        // ZhuihaoQueryActivity with goldLottery true, and "zhuiHaoRecording" opens the same screen
        // with false.
        boolean gold = jump.startsWith("gold");
        Class<?> screen = null;
        if ("personalInformation".equals(jump)) {
            screen = PersonalCenterActivity.class;
        } else if ("personalRecord".equals(jump) || "cashBuyRecording".equals(jump) || "goldBuyRecording".equals(jump)) {
            screen = MoneyDetailActivity.class;
        } else if ("zhuiHaoRecording".equals(jump) || "goldZhuiHaoRecording".equals(jump)) {
            screen = ZhuihaoQueryActivity.class;
        } else if ("cashAccountDetails".equals(jump) || "goldAccountDetails".equals(jump)) {
            screen = PersonAccountDetailActivity.class;
        } else if ("bonusIncrease".equals(jump)) {
            screen = BonusIncreasedActivity.class;
        } else if ("goldExchange".equals(jump)) {
            screen = ExchangeActivity.class;
        }
        return screen == null ? null : new Intent(context, screen).putExtra("goldLottery", gold);
    }

    @Override
    public int getGroupCount() {
        // Counts zero groups when setData was given no group list.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Map<String, Object>> children = groups.get(groupPosition);
        // A null group counts as having no items.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.personal_function_group_item, null);
        }
        // Groups are spacers between the blocks of items.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.personal_function_child_item, null);
            holder = new ChildHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.functionIcon);
            holder.title = (TextView) convertView.findViewById(R.id.functionTitle);
            holder.hint = (TextView) convertView.findViewById(R.id.functionHint);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final Map<String, Object> item = groups.get(groupPosition).get(childPosition);
        Object icon = item.get("personalCenterIcon");
        // Static rows carry a drawable id; a value of any other type is ignored here.
        if (icon instanceof Integer) {
            holder.icon.setImageResource((Integer) icon);
        }
        Object imageUrl = item.get("personalCenterImageUrl");
        if (imageUrl != null && !"".equals(imageUrl)) {
            // A non-empty image URL is loaded after the drawable, so it replaces the drawable once
            // Picasso delivers the image.
            Picasso.with(context).load(String.valueOf(imageUrl)).into(holder.icon);
        }
        holder.title.setText(String.valueOf(item.get("personalCenterTitle")));
        // The hint is set to "" for every other row, so a reused view does not keep the number
        // left from a hotline row.
        holder.hint.setText(isHotline(item) && hotLinePhone != null ? hotLinePhone : "");
        // A new listener on each bind captures this row's map, so a reused view clicks through to
        // the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        ImageView icon;
        TextView title;
        TextView hint;
    }
}
