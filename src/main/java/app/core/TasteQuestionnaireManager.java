/*
 * Decides once per resume whether to prompt the user with a questionnaire. updateState records
 * whether a prompt is wanted and for which pad. When one is wanted, onResume asks the server for
 * the user's questionnaire status. A status of "0" opens the survey page full screen with the pad
 * id.
 */
package app.core;

import android.app.Activity;

import com.android.basecomp.presenter.imp.UserStuPresenterImp;
import com.android.basecomp.view.UserStuView;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class TasteQuestionnaireManager {
    public static volatile TasteQuestionnaireManager instance;

    public boolean shouldShow = false;
    public long lastShownTime = 0;
    public String padId = "";

    /**
     * The volatile field plus a locked second check make the lazily built instance visible to all
     * threads once created.
     */
    public static TasteQuestionnaireManager getInstance() {
        if (instance == null) {
            synchronized (TasteQuestionnaireManager.class) {
                if (instance == null) {
                    instance = new TasteQuestionnaireManager();
                }
            }
        }
        return instance;
    }

    public void checkUserStatus(Activity activity) {
        // Taken now: onResume resets the state right after the request is sent, before its answer.
        String pad = padId;
        new UserStuPresenterImp(new UserStuView() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onGetUserStu(String stu) {
                if ("0".equals(stu)) {
                    openQuestionnaire(activity, pad);
                }
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onRequestFail(int status, String message) {

            }
        }).getUserActionStu(activity, "tasteQuestionnaire", false);
    }

    public void openQuestionnaire(Activity activity, String padId) {
        WebRequestBean bean = new WebRequestBean("", ServerUrls.playSurveyUrl() + "?padId=" + padId, false, true);
        bean.setFull(true);
        WebJumpManager.jumpWithBean(activity, bean);
    }

    /**
     * lastPlayTs is compared as-is against 600000 ms: 599999 arms the prompt and 600000 does not.
     * A false shouldShow always disarms it, and padId is stored in every case.
     */
    public void updateState(boolean shouldShow, long lastPlayTs, String padId) {
        if (shouldShow) {
            // only within ten minutes
            if (lastPlayTs < 10 * 60 * 1000) {
                this.shouldShow = true;
            } else {
                this.shouldShow = false;
            }
        } else {
            this.shouldShow = false;
        }
        this.padId = padId;
    }

    public void reset() {
        shouldShow = false;
        lastShownTime = 0;
        padId = "";
    }

    /**
     * State is reset right after the check is issued, so each updateState leads to at most one
     * status request.
     */
    public void onResume(Activity activity) {
        if (shouldShow) {
            checkUserStatus(activity);
        }
        reset();
    }
}
