package callbacks;

import com.briderel.model.ReturnBean;
import com.briderel.model.SkillQueryBean;

import java.util.List;

/**
 * Replies of the play-skill queries.
 */
public interface SkillListCallback {

    /**
     * The skill list of a lottery.
     */
    void onSkillListLoaded(List<SkillQueryBean> skillList, ReturnBean returnBean, String lotNo);

    /**
     * One skill article.
     */
    void onSkillLoaded(SkillQueryBean skill, ReturnBean returnBean);
}
