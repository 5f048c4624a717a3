/*
 * Lets the user rate a film with a star bar and write, post or delete their own comment on it.
 * onCreate reads the film and any existing comment from the launch intent, wires the publish and
 * delete buttons, and fills the views; the rating bar listener keeps the rating field and the
 * grade and verdict texts in step. Publishing validates the rating and text length, then sends an
 * add request through the comment service tagged with this activity's hashCode, the same tag
 * onDestroy passes to cancel. A successful post or delete ends with RESULT_OK and finish, while
 * onDestroy keeps any non-blank text and the rating as a draft in AppCache.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CommentArgs;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.binding.FilmCommentBinding;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.request.FilmRemoveCommentRequest;
import com.quanonix.ticket.biz.requestMo.AddCommentRequestMo;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class FilmCommentActivity extends TicketActivity<FilmCommentBinding> implements RatingBar.OnRatingBarChangeListener{
    private FilmSimpleVo filmSimpleVo;
    private FilmCommentVo myComment;

    private CommentService commentService;

    /**
     * Holds the rating bar's value as passed to onRatingChanged; it starts from the saved
     * comment's rating in initViewData and goes back to 0 after a post.
     */
    private float rating = 0.0f;
    /**
     * Filled from the text box by canComment and onDestroy just before use; it is not kept in sync
     * while the user types.
     */
    private String content;
    private String commentSizeWarnTips;
    private String ratingFirstWarnTips;
    private String noFilmInfoWarnTips;
    private String errorMsg;
    public static final String TAG = "FilmCommentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_film_comment);
        super.onCreate(savedInstanceState);
        // Looked up by name from the service manager and cast; every add and remove request, and
        // the cancel in onDestroy, go through this one instance.
        commentService = (CommentService) ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
        // The film and the user's existing comment both come from the launch intent; myComment
        // stays null when there is none.
        CommentArgs commentArgs = FilmCommentIntent.paramsFromIntent(getIntent());
        filmSimpleVo = commentArgs.film;
        myComment = commentArgs.filmCommentVo;
        binding.setPublishClickListener(onClickCommonBtn);
        binding.setDeleteClickListener(onDeleteCommonClick);
        initViewData();

    }


    private void initViewData() {
        if(!AppUtils.getInstance().isEmpty(filmSimpleVo)){
            binding.setFilmName(filmSimpleVo.getFilmName());
        }
        // Only an existing comment makes the delete view visible and seeds the text box and
        // rating; otherwise rating stays 0.
        if (null != myComment) {
            binding.commentContent.setText(myComment.getContent());
            rating = myComment.getRating();
            binding.deleteView.setVisibility(View.VISIBLE);
        }
        binding.setPublishText(getString(R.string.publish));
        errorMsg = getResources().getString(R.string.comment_fail);
        commentSizeWarnTips = getResources().getString(R.string.comment_size_warn_tips);
        ratingFirstWarnTips = getResources().getString(R.string.rating_first);
        noFilmInfoWarnTips=getResources().getString(R.string.no_film_info_warn_tips);

        // The listener is attached before setRating below, so a changed value is passed back to
        // onRatingChanged, which makes the field the star value (rating / 2) that the word reads.
        binding.ratingBar.setOnRatingBarChangeListener(this);
        String formatString=getResources().getString(R.string.grades);
        // This first grade text shows the raw field value; if setRating below changes the bar,
        // onRatingChanged replaces it with the starToIndex form.
        binding.gradesText.setText(String.format(formatString,rating+""));
        binding.ratingBar.setRating(rating/2);
        binding.evaluateText.setText(getEvaluate(rating));
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String formatString=getResources().getString(R.string.grades);
        // The bar reports stars and the field stores them as they are; starToIndex turns them into
        // the integer grade shown here and sent in the add request.
        this.rating= rating;
        binding.gradesText.setText(String.format(formatString,Integer.valueOf(AppUtils.getInstance().starToIndex(this.rating))));
        binding.evaluateText.setText(getEvaluate(this.rating));
    }

    private String getEvaluate(float rating){
        // Maps the grade index to one of five verdict strings: below 3, 3 to 5, 6 to 7, 8 to 9,
        // and 10 or more. For example an index of 7 fails the first two tests and returns haixing.
        int index= AppUtils.getInstance().starToIndex(rating);
        if (index<3){
            return getResources().getString(R.string.jicha);
        }else if(index<6){
            return getResources().getString(R.string.jiaocha);
        }else if(index<8){
            return getResources().getString(R.string.haixing);
        }else if(index<10){
            return getResources().getString(R.string.henhao);
        }else{
            return getResources().getString(R.string.wanmei);
        }
    }

    /**
     * 提交评论
     */
    private void comment() {
        // canComment also copies the text box into content, so it must run before the request is
        // built.
        if(!canComment()){
            return;
        }
        AddCommentRequestMo request = new AddCommentRequestMo(filmSimpleVo.getFilmId(),
                AppUtils.getInstance().starToIndex(rating), content);
        // hashCode tags the request so onDestroy can cancel it with the same value.
        commentService.addFilmComment(hashCode(),request, new MtopResultListener() {
            @Override
            public void onSuccess(Object mo) {
                onCommentSuccess((BaseMo) mo);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(FilmCommentActivity.this, null, false);
            }

            public void onCommentSuccess(BaseMo mo) {
                DialogManager.getInstance().dismissLoading();
                // The loading dialog is always dismissed, but the toast and finish are skipped
                // once the activity is already finishing.
                if (!isFinishing()) {
                    commentSuccess(getString(R.string.comment_success));
                }
            }

            @Override
            public void hitCache(boolean isContinue, Object mo) {
                // A cached result goes to an empty handler, so it changes nothing on screen.
                onHitCacheResult(isContinue, (BaseMo)mo);
            }

            public void onHitCacheResult(boolean isContinue, BaseMo mo) {
            }

            @Override
            public void onFail(int code, int subCode, String bizMessage) {
                DialogManager.getInstance().dismissLoading();
                // The server's message is preferred; with none, the comment_fail text loaded in
                // initViewData is shown.
                if (!AppUtils.getInstance().isEmpty(bizMessage)) {
                    AppUtils.getInstance().showToast(FilmCommentActivity.this, bizMessage);
                } else {
                    AppUtils.getInstance().showToast(FilmCommentActivity.this, errorMsg);
                }
            }
        });
        // Recorded as soon as the request is dispatched, before its outcome is known, under a key
        // that joins two string resources with an underscore.
        AccountIdCache.getInstance().record(getClass().getName() , TicketApplication.getStr(R.string.rating)+"_"+TicketApplication.getStr(R.string.write_comment));
    }

    /**
     * 提交评论成功
     */
    private void commentSuccess(String msg) {
        // Clearing the text box matters because onDestroy saves any non-blank text as a draft;
        // without it the comment just posted would be stored again as a draft.
        AppCache.setCommentContent("");
        AppCache.setCommentRating(0.0f);
        binding.commentContent.setText("");
        rating = 0.0f;
        // 提示评论成功
        AppUtils.getInstance().showToast(this, msg);
        okFinish();
    }

    /**
     * canComment() 首先获取评论内容，如果内容为空，则赋空串。
     * 然后判断评论分数是否为空，如果为空或者小于等于0，则提示未进行评分。
     * 之后判断评论内容是否为空，或者评论小于5或大于120，则进行相应提示。
     * 全部满足条件时，判断是否有影片信息，如果没有，则提示数据有问题。
     */
    private boolean canComment() {
        if (AppUtils.getInstance().isEmpty(binding.commentContent.getText())) {
            content = "";
        } else {
            content = binding.commentContent.getText().toString();
        }
        // 判断是否评分
        if (AppUtils.getInstance().isEmpty(rating) || rating <= 0){
            AppUtils.getInstance().showToast(this, ratingFirstWarnTips);
            return false;
        }
        // The length bounds are inclusive: 5 and 120 characters pass, while 4 or 121 fail.
        if (AppUtils.getInstance().isEmpty(content) || content.length() < 5 || content.length() > 120) {
            AppUtils.getInstance().showToast(this, commentSizeWarnTips);
            return false;
        }
        if(AppUtils.getInstance().isEmpty(filmSimpleVo) || AppUtils.getInstance().isEmpty(filmSimpleVo.getFilmId())){
            AppUtils.getInstance().showToast(this, noFilmInfoWarnTips);
            return false;
        }
        return true;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Cancels requests tagged with this activity's hashCode, the same tag used when the add
        // and remove calls were sent.
        commentService.cancel(hashCode());
        // 存储评论内容
        if (! AppUtils.getInstance().isEmpty(binding.commentContent.getText())
                && !AppUtils.getInstance().isEmpty(binding.commentContent.getText().toString().trim())) {
            content = binding.commentContent.getText().toString();
            AppCache.setCommentContent(content);
            AppCache.setCommentRating(rating);
        }
    }

    public void removeComment() {
        FilmRemoveCommentRequest request = new FilmRemoveCommentRequest();
        // myComment is read without a null check here; the only caller, the dialog's left button,
        // returns early when it is null.
        request.commentId=myComment.getCommentId();
        commentService.removeFilmComment(hashCode(),request,new MtopResultListener(){
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(FilmCommentActivity.this, getString(R.string.delete_comment), false);
            }

            @Override
            public void hitCache(boolean isContinue, Object mo) {
                // A cached reply only dismisses the loading dialog, whereas the add flow's cache
                // handler does nothing.
                onRemoveHitCache(isContinue, (BaseMo)mo);
            }

            public void onRemoveHitCache(boolean isContinue, BaseMo mo) {
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(Object mo) {
                onRemoveSuccess((BaseMo) mo);
            }

            public void onRemoveSuccess(BaseMo mo) {
                AppUtils.getInstance().showToast(FilmCommentActivity.this, getString(R.string.delete_comment_success));
                DialogManager.getInstance().dismissLoading();
                // Success and failure both dismiss the dialog, but only success finishes the
                // activity with RESULT_OK.
                okFinish();
            }

            @Override
            public void onFail(int code, int subCode, String bizMessage) {
                AppUtils.getInstance().showToast(FilmCommentActivity.this, getString(R.string.delete_comment_fail));
                Logger.info(TAG, "removeSubComment-->onFail:bizMessage=" + bizMessage);
                DialogManager.getInstance().dismissLoading();
            }
        });
    }

    public void okFinish() {
        // Shared by the post and delete success paths, so the caller receives RESULT_OK either
        // way.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private View.OnClickListener onDeleteCommonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks for confirmation first; the left button, labelled ensure_back, triggers
            // removal, and the right one's callback takes no action.
            DialogManager.getInstance().showMessageDialog(FilmCommentActivity.this, getString(R.string.want_delete_your_comment),
                    getString(R.string.ensure_back), getString(R.string.cancel), new SwitchLayoutCallBack() {

                        @Override
                        public void onClickLeft() {
                            if (null == myComment) {
                                return;
                            }
                            removeComment();
                        }

                        @Override
                        public void onClickRight() {
                        }
                    }).show();
        }
    };

    private View.OnClickListener onClickCommonBtn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Publishing goes straight to comment(), which runs all validation and shows its own
            // warnings.
            comment();
        }
    };
}
