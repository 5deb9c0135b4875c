/*
 * Hands news replies to screens. A list enters at updateNewsList and a single item enters at
 * updateNewsDetail, and each forwards once to an empty method that a screen may override instead.
 */
package callbacks;

import com.briderel.model.NewsQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the news queries.
 */
public interface NewsListCallback {

    /**
     * A news list.
     * Services call updateNewsList. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void updateNewsList(List<NewsQueryBean> newsList, ReturnBean returnBean) {
        // No requestTag is passed, so overlapping list loads arrive here with only the ReturnBean
        // to tell them apart.
        onNewsListLoaded(newsList, returnBean);
    }

    default void onNewsListLoaded(List<NewsQueryBean> newsList, ReturnBean returnBean) {
    }

    /**
     * One news item.
     * Services call updateNewsDetail. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void updateNewsDetail(NewsQueryBean news, ReturnBean returnBean) {
        onNewsLoaded(news, returnBean);
    }

    default void onNewsLoaded(NewsQueryBean news, ReturnBean returnBean) {
    }
}
