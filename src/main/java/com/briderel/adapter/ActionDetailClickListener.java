/*
 * Routes a click on an arena list row by the holder's linkType. Type 0 opens a fixed URL through
 * the adapter's web-detail helper. Every other type starts ActionDetailActivity with a URL taken
 * from one of the adapter's four link getters. Both paths then report the type back through
 * onActionLinkClicked.
 */
package com.briderel.adapter;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;

class ActionDetailClickListener implements View.OnClickListener{
	
	final ArenaListAdapter.InformationViewHolder holder;
	final ArenaListAdapter owner;
	
	public ActionDetailClickListener(ArenaListAdapter.InformationViewHolder holder, ArenaListAdapter owner){
		this.holder = holder;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(holder.linkType == 0){
			owner.jumpDetailWebActivity(AppConstants.hdQmjd3Url);
			owner.onActionLinkClicked(holder.linkType);
		}  else{
			// Stays empty for any type outside 1 to 4, so the activity still starts but receives
			// an empty linkUrl extra.
			String linkUrl = "";
			if(holder.linkType == 1){
				linkUrl = owner.getLinkUrl1();
			}else if(holder.linkType == 2){
				linkUrl = owner.getLinkUrl2();
			}else if(holder.linkType == 3){
				linkUrl = owner.getLinkUrl3();
			}else if(holder.linkType == 4){
				linkUrl = owner.getLinkUrl4();
			}
			Intent intent = new Intent(owner.context, ActionDetailActivity.class);
			intent.putExtra("linkUrl", linkUrl);
			owner.context.startActivity(intent);
			owner.onActionLinkClicked(holder.linkType);
		}
	}

}
