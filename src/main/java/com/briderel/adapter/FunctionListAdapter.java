package com.briderel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.google.inject.Inject;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心功能列表. Groups and their items come from setData; each item map holds "title", "icon"
 * (a drawable id), "class" (the screen it opens) and "login" (true when it needs a logged-in
 * user). The server's module list (setFunctionList) says which modules are switched on; each of
 * its maps holds "module" and "state" ("1" on).
 */
public class FunctionListAdapter extends BaseExpandableListAdapter {

    private static final String MODULE_VIP = "vip";
    private static final String MODULE_OPEN_ACCOUNT = "openAccount";
    private static final String MODULE_HOTLINE = "hotline";
    /** Request code of the login screen opened for an item that needs a user. */
    private static final int LOGIN_REQUEST = 1000;

    @Inject
    private Context context;
    private LayoutInflater inflater;
    private List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
    private PublicMethod publicMethod;
    private UserUtils userUtils;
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
        moduleStates.clear();
        if (functionList == null) {
            return;
        }
        for (Map<String, Object> module : functionList) {
            moduleStates.put(String.valueOf(module.get("module")), String.valueOf(module.get("state")));
        }
        notifyDataSetChanged();
    }

    public void setHotLinePhone(String hotLinePhone) {
        this.hotLinePhone = hotLinePhone;
    }

    public boolean getVipFlag() {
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
        if (String.valueOf(LOGIN_REQUEST).equals(requestCode) && pendingItem != null) {
            Map<String, Object> item = pendingItem;
            pendingItem = null;
            openItem(item);
        }
    }

    void onItemClick(Map<String, Object> item) {
        if (Boolean.TRUE.equals(item.get("login")) && !userUtils.isLogin()) {
            pendingItem = item;
            Intent intent = new Intent(context, UserLoginActivity.class);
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
        if (MODULE_HOTLINE.equals(item.get("module")) && hotLinePhone != null) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLinePhone)));
            return;
        }
        Object target = item.get("class");
        if (target instanceof Class) {
            context.startActivity(new Intent(context, (Class<?>) target));
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Map<String, Object>> children = groups.get(groupPosition);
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
        Object icon = item.get("icon");
        if (icon instanceof Integer) {
            holder.icon.setImageResource((Integer) icon);
        }
        holder.title.setText(String.valueOf(item.get("title")));
        holder.hint.setText(MODULE_HOTLINE.equals(item.get("module")) && hotLinePhone != null ? hotLinePhone : "");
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
