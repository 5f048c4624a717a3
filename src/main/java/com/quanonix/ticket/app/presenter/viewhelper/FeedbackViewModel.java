/*
 * Collects a feedback text, an optional contact and a comment type from data-bound fields, checks
 * the text and sends it as a sub-comment through the comment service. submit builds the request
 * and returns early with a toast when the text is missing or out of range. Otherwise it shows a
 * loading dialog until the service answers. On success the screen closes and a success page opens;
 * on failure the server message or a generic one is toasted. destroy cancels any pending call,
 * matched by this instance's hash code.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.request.FilmSaveSubCommentRequest;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

public class FeedbackViewModel extends BaseViewModel {

    public static final String TAG = "bt";

    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> contact = new ObservableField<>();
    /**
     * Default type used when setCommentType is never called; it is copied into every request as it
     * is.
     */
    public ObservableField<String> commentType = new ObservableField<>("SUGGESTED_USE");
    private CommentService feedbackService;


    public FeedbackViewModel(Activity activity) {
        super(activity);
        // submit and destroy both check this for null; with no service, submit sends nothing and
        // shows no message.
        feedbackService = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
    }

    public void setCommentType(String type) {
        commentType.set(type);
    }

    public void submit() {

        FilmSaveSubCommentRequest request = new FilmSaveSubCommentRequest();
        request.targetId = "FEEDBACK";
        request.targetType = "FEEDBACK";
        request.commentType = commentType.get();

        // Checks the untrimmed text, so whitespace-only input passes here and is then rejected by
        // the length check below with a different message.
        if (StringUtil.isNullOrEmpty(content.get())) {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.problem_not_empty));
            return;
        }

        String mContent = content.get().trim();
        int len = mContent.length();
        // Bounds are inclusive and apply to the trimmed text: "  abcd " trims to length 4 and is
        // rejected, while "abcde" has length 5 and is sent.
        if (len < 5 || len > 800) {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.problem_input_tip));
            return;
        }

        request.content = mContent;

        // Contacts stays unset when the field is null or empty.
        if (!StringUtil.isNullOrEmpty(contact.get())) {
            request.contacts = contact.get();
        }

        if(feedbackService!=null){
            // hashCode() tags the call so destroy can cancel it with the same key.
            feedbackService.saveSubComment(hashCode(), request, new MtopResultListener<BaseMo>() {
                @Override
                public void onPreExecute() {
                    DialogManager.getInstance().showLoading(activity, null, false);
                }

                @Override
                public void onFail(int errorMajor, int errorCode, String returnMsg) {
                    DialogManager.getInstance().dismissLoading();
                    if (!AppUtils.getInstance().isEmpty(returnMsg)) {
                        AppUtils.getInstance().showToast(activity, returnMsg);
                    } else {
                        AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.commit_fail));
                    }
                }

                @Override
                public void onSuccess(BaseMo baseMo) {
                    onSaved(baseMo);
                }

                @Override
                public void hitCache(boolean hasCache, BaseMo cacheData) {
                    onCacheResult(hasCache, cacheData);
                }

                // Cached data is ignored; only a live success closes the screen.
                private void onCacheResult(boolean hasCache, BaseMo baseMo) {

                }

                public void onSaved(BaseMo baseMo) {
                    DialogManager.getInstance().dismissLoading();
                    // The form activity is finished before the success page is started from it, so
                    // going back from that page does not return to the form.
                    activity.finish();
                    ObjectFactory.newProblemCommitSuccessNavigator().start(activity);
                }
            });
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (feedbackService != null) {
            feedbackService.cancel(hashCode());
        }
    }
}
