/*
 * One method serves both fetch and submit replies; the tag string comes back with each.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 格式设置服务的回调：设置表取回或提交后交回回复和请求标记。
 */
public interface FormatSettingCallback {

    void onInfoSubmitted(ReturnBean result, String tag);
}
