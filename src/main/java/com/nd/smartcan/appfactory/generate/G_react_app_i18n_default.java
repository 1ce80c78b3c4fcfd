/*
 * Builds a fixed map of UI string tables, one inner map per module key, with Chinese text values.
 * It uses the same stack pattern as the page builder: push a new LinkedHashMap, put it into the
 * root via peek, fill it, then pop so that root is on top again. The stack never grows past two
 * entries, and the root left at the end is returned. Keys such as noData or retry repeat across
 * modules, but each module has its own map, so they never overwrite each other.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_react_app_i18n_default implements IJsonMapCreator {

    public G_react_app_i18n_default() {
        // Never runs; only keeps a reference to the hotfix Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    // Builds the per-module string tables; the stack holds the containers still being filled.
    @Override
    public Map<String, Object> createMap() {
        // Holds root at the bottom, plus at most one open module map.
        Stack<Object> mStack = new Stack<Object>();
        Map<String, Object> root,tmp0,modules,strings;
        // Capacity 5 equals the five module keys added below.
        root = new LinkedHashMap<String, Object>(5);
        mStack.push(root);

        modules = (Map<String, Object>) mStack.peek();
        // Capacity 18 matches the count of strings put into this module.
        tmp0 = new LinkedHashMap<String, Object>(18);
        mStack.push(tmp0);
        modules.put("el-channel-rn", mStack.peek());

        strings = (Map<String, Object>) mStack.peek();
        strings.put("resourceNotFound", "您访问的资源不存在");

        strings.put("noData", "没有数据");

        strings.put("noDataTip", "偷懒君未添加相关内容哦!");

        strings.put("networkError", "网络出现故障");

        strings.put("uploadLog", "请上传日志帮助我们进一步分析问题");

        strings.put("retry", "重试");

        strings.put("loading", "正在加载中，请稍后...");

        strings.put("newest", "最新");

        strings.put("hottest", "最热");

        strings.put("recommend", "综合");

        strings.put("all", "全部");

        strings.put("waiting", "未开始");

        strings.put("doing", "进行中");

        strings.put("end", "已结束");

        strings.put("filter", "筛选");

        strings.put("cancel", "取消");

        strings.put("startFrom", "开始于: ");

        strings.put("endWhen", "结束于: ");
        mStack.pop();

        modules = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        modules.put("el-learningcard-rn", mStack.peek());

        strings = (Map<String, Object>) mStack.peek();
        strings.put("experience", "免费体验");

        strings.put("period", "周期");

        // The leading space is part of the stored value and is kept, as in hour and people below.
        strings.put("score", " 学分");

        strings.put("course", " 门课程");

        strings.put("hour", " 学时");

        strings.put("people", " 人");

        strings.put("unSupportResource", "暂不支持播放该类型资源");
        mStack.pop();

        modules = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(21);
        mStack.push(tmp0);
        modules.put("el-rank-rn", mStack.peek());

        strings = (Map<String, Object>) mStack.peek();
        strings.put("loading", "加载中...");

        strings.put("hour", "时");

        strings.put("minute", "分");

        strings.put("second", "秒");

        strings.put("myRank", "我的排名: ");

        strings.put("studyScore", "学习成绩");

        strings.put("earnHour", "获得学时");

        strings.put("before", ",超过");

        // The percent sign is a literal character in the value, not a format specifier in this
        // code.
        strings.put("percentPeople", "%的人");

        strings.put("title", "学霸排行榜");

        // Inside el-rank-rn, noData and noDataTip hold texts that differ from the same keys in
        // el-channel-rn.
        strings.put("noData", "排行榜数据更新ing");

        strings.put("noDataTip", "请大家继续努力争取榜上有名");

        strings.put("networkError", "网络出现故障");

        strings.put("networkErrorTip", "请上传日志帮助我们进一步分析问题");

        strings.put("retry", "重试");

        strings.put("rankWeek", "周榜");

        strings.put("rankMonth", "月榜");

        strings.put("rankAll", "总榜");

        strings.put("rankPoint", "积分");

        strings.put("rankHour", "学时");

        strings.put("rankScore", "成绩");
        mStack.pop();

        modules = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        modules.put("el-showwindow-rn", mStack.peek());

        strings = (Map<String, Object>) mStack.peek();
        strings.put("more", "更多");
        mStack.pop();

        modules = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(6);
        mStack.push(tmp0);
        modules.put("el-tag-rn", mStack.peek());

        strings = (Map<String, Object>) mStack.peek();
        strings.put("noData", "没有数据");

        strings.put("noDataTip", "偷懒君未添加相关内容哦!");

        strings.put("all", "全部");

        strings.put("reset", "重置");

        strings.put("ok", "完成");

        strings.put("back", "返回");
        mStack.pop();

        // Only root is left on the stack here. All five module pops must stay in place, or this
        // would return a module map instead.
        return (Map<String, Object>) mStack.peek();
    }
}
