/*
 * Static helpers that each start a crush-related page and then log the matching analytics event.
 */
package com.nd.social.crush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nd.social.crush.module.rule.CrushRuleActivity;

public class CrushNavigator {
    public static void openCrushRules(Context ctx){
        Intent intent = new Intent(ctx,CrushRuleActivity.class);
        ctx.startActivity(intent);
        CrushAnalytics.logViewRules(ctx);
    }

    /**
     * A null context does nothing. Without a node the member list opens with no extras; otherwise
     * it gets the node and a fixed checkType of 1.
     */
    public static void openMemberList(Context ctx,OrgNode nodeInfo){
        if(ctx != null){
            Intent intent = new Intent(ctx,MemberListActivity.class);
            if(nodeInfo != null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgNode", nodeInfo);
                bundle.putInt("checkType", 1);
                intent.putExtras(bundle);
            }
            ctx.startActivity(intent);
            CrushAnalytics.logUserListOpen(ctx);
        }
    }

    public static void openOthersPage(Context ctx,long uid){
        // Navigation goes through a cmp URI to another component; for example, uid 42 gives
        // "...others?uid=42".
        String cmpUri = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;
        AppFactory.instance().goPage(ctx, cmpUri);
        CrushAnalytics.logClickPortraits(ctx);
    }
}
