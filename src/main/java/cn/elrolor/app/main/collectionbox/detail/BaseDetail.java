/*
 * Base activity for a knowledge detail screen. init reads the BeToKDActivity passed in the intent
 * and builds the share and note dialogs. It then starts requests for the note count, the knowledge
 * item and, when source is 0, its labels. Each response updates the bottom-bar views, and the
 * knowledge response sets the like and collect state before handing the item to the BaseDatail
 * listener. Like and collect clicks post to the server and, on success, fetch the knowledge again,
 * so counts and highlighted state come from the fresh response rather than being toggled locally.
 * The source value chooses which bottom bar, note view and title buttons appear.
 */
package cn.elrolor.app.main.collectionbox.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.dialog.ShowNoteDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.jpush.BeCurrentKnowledge;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeLabel;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToLabelActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToknowledgeHierarchy;
import cn.elrolor.app.main.collectionbox.bean.BeNote;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * A BaseDatail listener must be registered through setOnLoadFinishLinstner before the knowledge
 * request returns, because the success callback calls it without a null check.
 */
public class BaseDetail extends BaseActivity {
    @ViewInject(R.id.tvback)
    TextView tvback;
    @ViewInject(R.id.tvhnote)
    TextView tvhnote;
    @ViewInject(R.id.tvAddHierarchy)
    TextView tvAddHierarchy;
    @ViewInject(R.id.tvsetting)
    TextView tvsetting;
    @ViewInject(R.id.tvshare)
    TextView tvshare;
    @ViewInject(R.id.tvnote)
    TextView tvnote;
    @ViewInject(R.id.tvlable)
    TextView tvlable;
    @ViewInject(R.id.tvlike)
    TextView mTvLike;
    @ViewInject(R.id.tvCollect)
    TextView mTvCollect;

    public ShareDialog shareDialog;


    @ViewInject(R.id.knoledge_bottom)
    RelativeLayout mine_knoledge_bottom;
    @ViewInject(R.id.knowledge_discovre_bottom)
    RelativeLayout other_knowledge_bottom;
    /**
     * Set from the intent in init; nearly every method reads it without a null check, so init has
     * to run before any of them.
     */
    public BeToKDActivity beToKDActivity;
    /**
     * Mirrors the server's is_useful for this item as of the last refreshGood, and httpGood sends
     * it back unchanged.
     */
    private boolean is_useful;
    /**
     * Null until the first knowledge response arrives; the share click checks it and its data
     * before reading the title.
     */
    public BeCurrentKnowledge beCurrentKnowledge;

    /**
     * Always hides the settings button, and also hides share when source is 0. It reads
     * beToKDActivity, so call it only after init.
     */
    public void initTitle() {
        tvsetting.setVisibility(View.GONE);

        if (beToKDActivity.getSource() == 0) {
            tvshare.setVisibility(View.GONE);
        }


    }

    /**
     * Only source 1 shows the own-knowledge bar; any other value, not just 0, shows the other bar.
     * Neither bar is hidden here, so the layout decides which one starts visible.
     */
    public void initBottomUI() {
        if (beToKDActivity.getSource() == 1) {
            mine_knoledge_bottom.setVisibility(View.VISIBLE);
        } else {
            other_knowledge_bottom.setVisibility(View.VISIBLE);
        }
    }


    // Click handling for the bottom bar and title buttons
    @Event(value = {2131297047, 2131297066, 2131297055, 2131297051, 2131296945, 2131297053, 2131297065, 2131297054,
            2131296956}, type =
            View.OnClickListener.class)
    private void onClick1(View v) {
        Bundle bundle = null;
        // One handler dispatches all listed ids by v.getId(); an id with no case falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tvback:
                finish1();
                break;
            case R.id.tvnote:
            case R.id.tvhnote:
                showNoteDialog.showDialog();
                break;
            case R.id.tvlike:
                httpGood();
                break;
            // Collect is one-way here: once the last refresh reported the item as collected, the
            // click only shows a toast and sends no request.
            case R.id.tvCollect:
                if (!isCollect) {
                    httpCollect();
                } else {
                    ToastUtil.showCToast("已保存过此知识");
                }

                break;
            // Label editing wraps the single current uuid in a list, because BeToLabelActivity
            // takes a list.
            case R.id.tvlable:
                bundle = new Bundle();
                List<String> strings1 = new ArrayList<>();
                strings1.add(beToKDActivity.getKnowledge_uuid());
                bundle.putSerializable("LABEL", new BeToLabelActivity(strings1, true));
                WmpsJumpUtil.getInstance().startLabelActivity(BaseDetail.this, null, bundle);
                break;
            case R.id.tvshare:
                // Sharing needs the title from the loaded knowledge, so a click before a response
                // with data has arrived does nothing.
                if (shareDialog != null && beToKDActivity != null && beCurrentKnowledge != null
                        && beCurrentKnowledge.getData() != null) {
                    shareDialog.showShareDialog(beToKDActivity.getKnowledge_uuid(), "knowledge", beCurrentKnowledge
                            .getData()
                            .getTitle());
                }
                break;
            // Passes the item as a one-element uuid list under the bundle key KNOWLEDGEHIERARCHHY;
            // the key must match that exact spelling wherever it is read.
            case R.id.tvAddHierarchy:
                BeToknowledgeHierarchy beToknowledgeHierarchy = new BeToknowledgeHierarchy();
                List<String> strings = new ArrayList<>();
                strings.add(beToKDActivity.getKnowledge_uuid());
                beToknowledgeHierarchy.setUuidList(strings);
                bundle = new Bundle();
                bundle.putSerializable("KNOWLEDGEHIERARCHHY", beToknowledgeHierarchy);
                WmpsJumpUtil.getInstance().startAddknowledgehierachyActivity(this, null, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Set by refreshHierarchyCollect from the server's is_collected and read by the collect click
     * to block repeat requests.
     */
    boolean isCollect;
    BaseDatail baseDatail;
    public ShowNoteDialog showNoteDialog;


    @Override
    protected void init() {

        // The extra key includes a trailing space and must match the sender's key exactly.
        // Otherwise the result is null and the dialog setup below throws on getKnowledge_uuid.
        beToKDActivity = (BeToKDActivity) getIntent().getSerializableExtra("WEBVIEW ");
        shareDialog = new ShareDialog(this, R.layout.share_dialog, true);
        // The note dialog must exist before getNoteCount runs, because that method registers a
        // listener on it.
        showNoteDialog = new ShowNoteDialog(this, beToKDActivity.getKnowledge_uuid());
        getNoteCount();
        getKnoewledge();
        // Labels are fetched only for source 0; for other sources tvlable keeps the text it
        // started with.
        if (beToKDActivity.getSource() == 0) {
            getLabel();
        }
    }

    public void getLabel() {
        HttpRequestUtil.getInstance().getSelectLable(beToKDActivity.getKnowledge_uuid(), new HttpRequestUtil
                .XUtils3Callback() {

            @Override
            public void onSuccess(String s) {
                Logger.d("获取当前自己的标签 onSuccess " + s);
                BeKnowledgeLabel beItemLabelData = gsonUtil.getJsonObject(s, BeKnowledgeLabel.class);
                if (beItemLabelData != null && beItemLabelData.getStatus() == HttpSet.STATUS) {
                    // One tag is shown alone. With more, the first two are joined and an ellipsis
                    // is added, so tags A, B, C give A、B.... An empty list leaves the label text
                    // unchanged.
                    if (beItemLabelData.getData().size() == 1) {
                        showLabelUI(beItemLabelData.getData().get(0).getTag());
                    } else if (beItemLabelData.getData().size() > 1) {
                        showLabelUI(beItemLabelData.getData().get(0).getTag() + "、" + beItemLabelData.getData().get
                                (1).getTag() + "...");
                    }
                }
            }

            @Override
            public void onError(String s) {
                Logger.d("获取当前标签 onError " + s);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showLabelUI(String str) {
        // An empty tag falls back to the default label text, so the view never goes blank.
        if (str.length() > 0) {
            tvlable.setText(str);
        } else {
            tvlable.setText("标签");
        }
    }


    private void getNoteCount() {
        HttpRequestUtil.getInstance().getNote(beToKDActivity.getKnowledge_uuid(), mCurrent, new HttpRequestUtil
                .XUtils3Callback() {

            @Override
            public void onSuccess(String s) {
                BeNote beNoteList = new GsonUtil().getJsonObject(s, BeNote.class);
                // The count shown is the number of notes in the returned list.
                if (beNoteList != null && beNoteList.status == HttpSet.STATUS) {
                   showNoteUI(beNoteList.getData().size());
                }
            }

            @Override
            public void onError(String s) {
                Logger.d("获取笔记onError " + s);
            }

            @Override
            public void onFinished() {

            }
        });
        // Registered again on every call; because the listener itself calls getNoteCount, each
        // change the dialog reports refreshes the count.
        showNoteDialog.setOnChangeLintner(new ShowNoteDialog.OnItemClickLintner() {
            @Override
            public void setOnItemClick() {
                getNoteCount();
            }
        });
    }

    public void getKnoewledge() {
        HttpRequestUtil.getInstance().getCurrentKnowledge(beToKDActivity.getKnowledge_uuid(), new HttpRequestUtil
                .XUtils3Callback() {
            @Override
            public void onSuccess(String s) {
                Log.d("kh_debug", "知识详情---单个获取知识");
                Logger.json(s);
                // Stored in the field before the status check, so a failed response still replaces
                // the previous object; the share click then relies on its own data check.
                beCurrentKnowledge = new GsonUtil().getJsonObject(s, BeCurrentKnowledge.class);
                if (beCurrentKnowledge != null && beCurrentKnowledge.getStatus() == HttpSet.STATUS) {
                    BeKnowledgeItem beKnowledgeItem = beCurrentKnowledge.getData();
                    refreshGood(beKnowledgeItem);
                    refreshHierarchyCollect(beKnowledgeItem);
                    // Runs after the like and collect views are refreshed, so the listener sees
                    // the bottom bar already updated; with no listener registered this line
                    // throws.
                    baseDatail.loadFinish(beKnowledgeItem);

                }
            }

            // Errors are ignored, leaving the previous views and state in place.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showNoteUI(int size) {
        // Source 1 writes to tvnote and shows prompt text when there are no notes. Other sources
        // write to tvhnote and show nothing for zero. Three notes display as 3 on either view.
        if (beToKDActivity.getSource() == 1) {
            if (size == 0) {
                tvnote.setText("写笔记");
            } else {
                tvnote.setText(size + "");
            }
        } else {
            if (size == 0) {
                tvhnote.setText("");
            } else {
                tvhnote.setText(size + "");
            }
        }
    }

    public void httpGood() {
        // Sends the current is_useful flag with the uuid; the new state is not set locally but
        // comes from the refetch after a success status.
        HttpRequestUtil.getInstance().httpGood(beToKDActivity.getKnowledge_uuid(), is_useful, new
                HttpRequestUtil
                        .XUtils3Callback() {
                    @Override
                    public void onSuccess(String s) {
                        BeBase beBase = gsonUtil.getJsonObject(s, BeBase.class);
                        if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                            ToastUtil.showToast(beBase.getMsg());
                            Log.d("kh_debug", "是否有用 成功 " + is_useful + s);
                            Logger.json(s);
                            getKnoewledge();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // A failed request leaves is_useful and the view unchanged.
                        ToastUtil.showToast("点赞 onError ");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    public void refreshHierarchyCollect(BeKnowledgeItem beKnowledgeItem) {
        // A zero count clears the text so only the icon shows; any other count is shown as its
        // number.
        if (beKnowledgeItem.getCollected_count() == 0) {
            mTvCollect.setText("");
        } else {
            mTvCollect.setText(beKnowledgeItem.getCollected_count() + "");
        }
        // Any non-zero is_collected counts as collected. The collected icon is set only in that
        // branch, while the text colour follows the flag in both.
        if (beKnowledgeItem.getIs_collected() == 0) {
            isCollect = false;
        } else {
            isCollect = true;
            TextViewUtils.Instance().showUI(mTvCollect, R.mipmap.shouji, "left");
        }
        mTvCollect.setTextColor(isCollect ? mTvCollect.getResources().getColor(R.color.all_item_link) : mTvCollect
                .getResources().getColor(R.color.all_item_content));
    }

    public void httpCollect() {
        HttpRequestUtil.getInstance().httpHierarchyCollect(beToKDActivity.getKnowledge_uuid(), new HttpRequestUtil
                .XUtils3Callback() {

            @Override
            public void onSuccess(String s) {
                // Any success callback shows the toast and refetches; the refetched is_collected
                // then sets isCollect and the icon.
                Log.d("kh_debug", "收藏 成功 ");
                Logger.json(s);
                ToastUtil.showToast("已保存到收集箱");
                getKnoewledge();
            }

            @Override
            public void onError(String s) {
                Log.d("kh_debug", "收藏 onError " + s);
                ToastUtil.showToast("收藏 onError " + s);
            }

            @Override
            public void onFinished() {
            }
        });

    }


    public void refreshGood(BeKnowledgeItem beKnowledgeItem) {
        // Same display rule as collect: zero hides the number, and 5 likes show 5.
        if (beKnowledgeItem.getUp_count() == 0) {
            mTvLike.setText("");
        } else {
            mTvLike.setText(beKnowledgeItem.getUp_count() + "");
        }
        // An is_useful of 0 picks the plain icon and content colour; anything else picks the
        // highlighted icon and link colour.
        if (beKnowledgeItem.getIs_useful() == 0) {
            is_useful = false;
            TextViewUtils.Instance().showUI(mTvLike, R.mipmap.youyong, "left");
        } else {
            is_useful = true;
            TextViewUtils.Instance().showUI(mTvLike, R.mipmap.youyong_en, "left");
        }
        mTvLike.setTextColor(is_useful ? mTvLike.getResources().getColor(R.color.all_item_link) : mTvLike.getResources
                ().getColor(R.color.all_item_content));
    }


    /**
     * Callback through which a subclass receives the item after each successful knowledge load,
     * including the reloads after like and collect.
     */
    public interface BaseDatail {
        public void loadFinish(BeKnowledgeItem beKnowledgeItem);
    }

    /**
     * Keeps a single listener; a second call replaces the first.
     */
    public void setOnLoadFinishLinstner(BaseDatail baseDatail) {
        this.baseDatail = baseDatail;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * The left title action finishes through finish0, whereas the tvback click uses finish1.
     */
    @Override
    public void onLeftClick(View v) {
        finish0();
    }
}
