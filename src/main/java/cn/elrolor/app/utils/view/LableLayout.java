/*
 * A RelativeLayout that lays its children out in rows that wrap, and builds tag chips from
 * BeItemLabel lists. onMeasure measures every child and groups the children into Line rows stored
 * in lines, and onLayout then places each row below the previous one, so onLayout relies on the
 * rows built by the preceding measure pass. In top mode (setViewsTop, addViewsTop) each label
 * becomes a chip, followed by an EditText: typed text becomes a new label, and backspace on an
 * empty field first highlights and then removes the last chip. In bottom mode (setViewsBottom,
 * setViews, addViews) chips either report clicks to a listener or toggle their selection. When
 * toggling, a chip adds its title to, or removes it from, the paired otherLableLayout, and
 * top-side removals deselect matching chips in the paired bottom layout.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;
import cn.elrolor.app.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * Android流布局:支持超出范围折行
 * */
public class LableLayout extends RelativeLayout {
    /**
     * Pixel defaults converted from dp; XML attributes read in the constructor override them, and
     * the setters below convert their argument from dp before storing it.
     */
    private int horizontalSpacing = dp2px(10);//水平间距
    private int verticalSpacing = dp2px(10);//竖直间距

    /**
     * Rows rebuilt by every onMeasure call; onLayout walks this list and places exactly these
     * rows.
     */
    private List<Line> lines = new ArrayList<>();
    //当前需要放置的行,当一行放置不下时会new一个Line，然后此行变为新的Line
    private Line line;
    /**
     * Running x offset in the current row, counting the spacing after each placed child; reset to
     * 0 whenever a row starts.
     */
    private int lineSize = 0;//此行当前的宽度
    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX, so sp scaling happens only once.
     */
    private int textSize = sp2px(10);
    private int textColor;
    private int textPaddingH = dp2px(10);
    private int textPaddingV = dp2px(5);
    /**
     * Background for top chips only; addViews does not apply it to bottom chips.
     */
    private int backgroundResource;
    /**
     * When true, bottom chips show only the title, without the entity count or the right-side
     * icon.
     */
    private boolean isOnlyOne;
    private boolean isEditet;
    /**
     * Labels behind the chips; the set methods append to it rather than replace it, and in top
     * mode its order matches listTopLabelTextView.
     */
    public List<BeItemLabel> listData = new ArrayList<>();
    /**
     * Recreated by every addViewsTop call, so addText works only after addViewsTop has run at
     * least once.
     */
    EditText editText;
    private LableLayout otherLableLayout;

    public boolean isOnlyOne() {
        return isOnlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        isOnlyOne = onlyOne;
    }

    public boolean isEditet() {
        return isEditet;
    }

    public void setEditet(boolean editet) {
        isEditet = editet;
    }

    public LableLayout(Context context) {
        this(context, null);
    }


    public LableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount covers only the attributes actually present, so absent ones keep the field
        // defaults above.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // 按FlowLayoutAttrs中的属性下标读取
            if (attr == 1) {
                horizontalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(10));
            } else if (attr == 6) {
                verticalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(10));
            } else if (attr == 3) {
                textSize = typedArray.getDimensionPixelSize(attr, sp2px(10));
            } else if (attr == 2) {
                textColor = typedArray.getColor(attr, getResources().getColor(R.color.all_item_link));
            } else if (attr == 0) {
                backgroundResource = typedArray.getResourceId(attr, R.drawable.bg_frame);
            } else if (attr == 4) {
                textPaddingH = typedArray.getDimensionPixelSize(attr, dp2px(10));
            } else if (attr == 5) {
                textPaddingV = typedArray.getDimensionPixelSize(attr, dp2px(5));
            }
        }
        // Returns the TypedArray to the framework; it must not be read after this call.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures first; the loop below re-measures every child and the measured
        // size set at the end replaces the parent's.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取当前容器的可用空间
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        selfWidth = selfWidth - getPaddingLeft() - getPaddingRight();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        selfHeight = selfHeight - getPaddingBottom() - getPaddingTop();
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        //清除行缓存,重新排版
        restoreLine();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // An EXACTLY parent spec becomes AT_MOST so that wrap_content chips take their own
            // width instead of the full row; AT_MOST and UNSPECIFIED pass through.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(selfWidth, specModeW == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : specModeW);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(selfHeight, specModeH == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : specModeH);
            childAt.measure(childWidthSpec, childHeightSpec);
            if (this.line == null) {
                this.line = new Line();
            }

            int mesuredWidth = childAt.getMeasuredWidth();
            lineSize += mesuredWidth;
            // The fit test counts only the child's width; the spacing after it is added once it is
            // placed.
            if (lineSize <= selfWidth) {//不换行
                this.line.addChild(childAt);
                lineSize += horizontalSpacing;
            } else { //换行，新建Line
                newLine();
                this.line.addChild(childAt);
                // newLine reset lineSize to 0, so the wrapped child's width is counted again as
                // the start of the new row.
                lineSize += childAt.getMeasuredWidth();
                lineSize += horizontalSpacing;
            }
        }

        //最后因为新建line是在下一次lineSize>selfWidth才执行的，当前有可能还有line未被add到Lines
        if (this.line != null && !lines.contains(this.line)) {
            lines.add(this.line);
        }
        //设置容器的高
        int totleHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            Line paiHangLine = lines.get(i);
            totleHeight += paiHangLine.getHeight();
        }
        // Example: two rows of height 30 with spacing 10 and no padding give 70. With no children,
        // the single empty row gives 0 plus padding, because lines.size() is 1.
        totleHeight = totleHeight + verticalSpacing * (lines.size() - 1) + getPaddingBottom() + getPaddingTop();
        // The width is always the spec size; resolveSize keeps the content height under AT_MOST
        // unless it exceeds the bound, and uses the given size under EXACTLY.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(totleHeight, heightMeasureSpec));
    }


    //清楚行数据
    private void restoreLine() {
        lines.clear();
        line = new Line();
        lineSize = 0;
    }

    //创建一个新的Line
    private void newLine() {
        if (line != null)
            lines.add(line);
        this.line = new Line();
        lineSize = 0;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout positions the children first, then every child held in a Line is
        // repositioned by the loop below.
        super.onLayout(changed, l, t, r, b);
        int curL = getPaddingLeft();
        int curT = getPaddingTop();

        for (int i = 0; i < lines.size(); i++) {
            Line paiHangLine = lines.get(i);
            paiHangLine.layout(curL, curT);
            curT = curT + paiHangLine.getHeight() + verticalSpacing;
        }
    }


    /**
     * One row of views; its height is the tallest measured child, and children are aligned to the
     * row's top edge.
     */
    class Line {
        private List<View> children = new ArrayList<>();
        int height;

        public void addChild(View childAt) {
            children.add(childAt);
            if (height < childAt.getMeasuredHeight())
                height = childAt.getMeasuredHeight();
        }

        public void layout(int l, int t) {
            int mywidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int left = l;
            int top = t;
            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                // Each child is followed by horizontalSpacing, mirroring the lineSize accounting
                // in onMeasure.
                left = left + child.getMeasuredWidth() + horizontalSpacing;
            }
        }

        public int getHeight() {
            return height;
        }

        public int getChildCount() {
            return children.size();
        }
    }


    /**
     * Appends to the existing listData, remembers the paired bottom layout for deselection, and
     * rebuilds the chips without focusing the input field.
     */
    public void setViewsTop(List<BeItemLabel> listTop, LableLayout otherLableLayout) {
        listData.addAll(listTop);
        this.otherLableLayout = otherLableLayout;
        removeAllViews();
        addViewsTop(0);
    }

    /**
     * Tags already present are ignored; otherwise every chip and the input field are rebuilt, and
     * isFocus 1 makes the new EditText request focus.
     */
    public void addView(String tag, String tag_uuid, int isFocus) {
        if (!duplicateCheck(tag)) {
            BeItemLabel label = new BeItemLabel();
            label.setTag(tag);
            label.setTag_uuid(tag_uuid);
            listData.add(label);
            addViewsTop(isFocus);
        }
    }

    /**
     * Highlights the first top chip whose text equals the tag, reading the chip at each listData
     * index from listTopLabelTextView.
     */
    private void refreshUI(BeItemLabel label) {
        for (int i = 0; i < listData.size(); i++) {
            TextView tx = listTopLabelTextView.get(i);
            if (tx.getText().toString().equals(label.getTag())) {
                tx.setBackgroundResource(R.drawable.bg_frame_select);
                tx.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }

    /**
     * The match is exact and case-sensitive; a null tag throws NullPointerException from equals.
     */
    private boolean duplicateCheck(String tag) {
        for (BeItemLabel label : listData) {
            if (tag.equals(label.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deselects the selected bottom item whose title equals the tag, keeping both layouts' selection in step.
     */
    private void changeLabelItemUI(String tag) {
        // Needs otherLableLayout, set by setViewsTop or setViewsBottom; the bottom chip's title is
        // compared with the top chip's tag.
        for (int i = 0; i < otherLableLayout.listBottomLabelTextView.size(); i++) {
            LabelTextView tx = otherLableLayout.listBottomLabelTextView.get(i);
            BeItemLabel label = tx.getBeItemLabel();
            if (label.getTitle().equals(tag) && label.isSelect()) {
                tx.setTextColor(getResources().getColor(R.color.label_nomal));
                tx.setBackgroundResource(R.drawable.bg_label_normal);
                label.setSelect(false);
            }
        }
    }

    /**
     * Removes the first chip whose text matches, along with its listData entry and view, without
     * touching the bottom layout's selection state.
     */
    public void removeViewTop(String dotDate) {
        for (int i = 0; i < listData.size(); i++) {
            TextView tx = listTopLabelTextView.get(i);
            if (tx.getText().toString().equals(dotDate)) {
                listData.remove(i);
                listTopLabelTextView.remove(tx);
                LableLayout.this.removeView(tx);
                break;
            }
        }
    }

    /**
     * Deselects the matching bottom item first, then resets isSelect so the next backspace
     * highlights before deleting again.
     */
    public void removeViewTop(BeItemLabel label) {
        for (int i = 0; i < listData.size(); i++) {
            TextView tx = listTopLabelTextView.get(i);
            if (tx.getText().toString().equals(label.getTag())) {
                changeLabelItemUI(label.getTag());
                // The label is removed by object, so it must be the same instance held in
                // listData, as the backspace handler passes.
                listData.remove(label);
                listTopLabelTextView.remove(tx);
                LableLayout.this.removeView(tx);
                isSelect = false;
                break;
            }
        }

    }


    private List<LabelTextView> listTopLabelTextView = new ArrayList<>();
    /**
     * Backspace state: true means the last chip is highlighted and the next backspace on an empty
     * field deletes it.
     */
    boolean isSelect = false;

    /**
     * Discards every child view, including the old EditText and its text, and recreates the chips
     * from listData.
     */
    public void addViewsTop(int isFocus) {
        listTopLabelTextView.clear();
        isSelect = false;
        removeAllViews();
        //每次都刷新，重新生成TextView
        for (int i = 0; i < listData.size(); i++) {
            LabelTextView tx = new LabelTextView(getContext(), listData.get(i), 0);
            tx.setText(listData.get(i).getTag());
            tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tx.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            tx.setTextColor(textColor);
            tx.setBackgroundResource(backgroundResource);
            listTopLabelTextView.add(tx);
            LableLayout.this.addView(tx, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the chip directly removes the view without a rebuild;
                    // changeLabelItemUI then clears the matching bottom selection.
                    removeViewTop(tx.getBeItemLabel().getTag());
                    changeLabelItemUI(tx.getBeItemLabel().getTag());
                    isSelect = false;

                }
            });
        }
        // Added last, so the input field always follows the chips in the flow.
        addInputView(isFocus);
    }

    private void addInputView(int isFocus) {
        editText = new EditText(getContext());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setGravity(Gravity.LEFT);
        editText.setMaxLines(1);
        editText.setHint("请输入标签名称");
        editText.setSingleLine(true);
        if (isFocus == 1) {
            //获得焦点
            editText.setFocusable(true);
            editText.requestFocus();
        }
        editText.setFocusableInTouchMode(true);
        // A single-line field still reports Enter through onEditorAction, which adds the typed
        // tag.
        editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        editText.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        editText.setBackgroundResource(0);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHighlightColor(getResources().getColor(R.color.blue));
        LableLayout.this.addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text is ignored and a duplicate only clears the field. A new tag rebuilds
                // the layout through addView with focus, and the rebuilt field starts empty.
                if (!v.getText().toString().equals("")) {
                    String dotDate = v.getText().toString();
                    if (!duplicateCheck(dotDate)) {
                        addView(dotDate, "", 1);
                    } else {
                        v.setText("");
                    }

                }
                return true;
            }
        });


        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of DEL on an empty field is handled; any other key returns
                // false, so normal text editing is unaffected.
                if (keyCode == KeyEvent.KEYCODE_DEL && ((EditText) v).getText().toString().equals("")
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (listData.size() > 0) {
                        BeItemLabel label = listData.get(listData.size() - 1);
                        // Example: with chips A and B, the first backspace highlights B and the
                        // second removes B, which resets isSelect so the next press highlights A.
                        if (!isSelect) {
                            refreshUI(label);
                            isSelect = true;
                            return true;
                        } else if (isSelect) {
                            removeViewTop(label);
                        }
                    }
                    // The key is consumed even when there are no labels.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same rules as pressing Enter in the field, for callers outside the layout.
     */
    public void addText() {
        if (!editText.getText().toString().equals("")) {
            String dotDate = editText.getText().toString();
            if (!duplicateCheck(dotDate)) {
                addView(dotDate, "", 1);
            } else {
                editText.setText("");
            }
        }
    }

    public void addView(String uuid, OnItemClickListener onItemClickListener) {
        List<BeItemLabel> listlabel = new ArrayList<>();
        BeItemLabel label = new BeItemLabel();
        listlabel.add(label);
    }


    /**
     * No listener is passed, so bottom chips toggle selection and mirror it into the paired top
     * layout.
     */
    public void setViewsBottom(List<BeItemLabel> labels, LableLayout lableLayout) {
        this.otherLableLayout = lableLayout;
        listData.addAll(labels);
        removeAllViews();
        addViews(listData, null);
    }

    public void setView(String tag, OnItemClickListener onItemClickListener) {
    }


    /**
     * With a non-null listener, clicks only report the label; selection styling and the paired
     * layout are left alone.
     */
    public void setViews(List<BeItemLabel> labels, OnItemClickListener onItemClickListener) {
        listData.addAll(labels);
        removeAllViews();
        addViews(listData, onItemClickListener);
    }

    public List<LabelTextView> listBottomLabelTextView = new ArrayList<>();


    /**
     * The parameter shadows the listData field; bottom chips get the text size and padding but not
     * textColor or backgroundResource.
     */
    public void addViews(List<BeItemLabel> listData, OnItemClickListener onItemClickListener) {
        for (int i = 0; i < listData.size(); i++) {
            final LabelTextView tx = new LabelTextView(getContext(), listData.get(i), 1);
            tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tx.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);

            if (!isOnlyOne) {
                // Example: title "Books" with entity count 3 shows "Books  (3)".
                tx.setText(listData.get(i).getTitle() + "  (" + listData.get(i).getEntity_count() + ")");
                if (isEditet)
                    TextViewUtils.Instance().showUI(tx, R.mipmap.next, "right");
            } else {
                tx.setText(listData.get(i).getTitle());
            }
            LableLayout.this.addView(tx, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listBottomLabelTextView.add(tx);
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(tx.getBeItemLabel());
                    } else {
                        if (tx.getBeItemLabel().isSelect()) {
                            tx.setTextColor(getResources().getColor(R.color.label_nomal));
                            tx.setBackgroundResource(R.drawable.bg_label_normal);
                            otherLableLayout.removeViewTop(tx.getBeItemLabel().getTitle());

                        } else {
                            tx.setTextColor(getResources().getColor(R.color.label_select));
                            tx.setBackgroundResource(R.drawable.bg_label_selete);
                            otherLableLayout.addView(tx.getBeItemLabel().getTitle(), tx.getBeItemLabel().getUuid(), 0);
                        }
                        tx.getBeItemLabel().setSelect(!tx.getBeItemLabel().isSelect());
                    }
                }
            });
        }
    }


    /**
     * 设置横向间距(dp)
     */
    public void setHorizontalSpacing(int px) {
        this.horizontalSpacing = dp2px(px);
    }

    /**
     * 设置竖直间距(dp)
     */
    public void setVerticalSpacing(int px) {
        this.verticalSpacing = dp2px(px);
    }

    /**
     * 设置文字大小(sp)
     */
    public void setTextSize(int px) {
        this.textSize = sp2px(px);
    }

    /**
     * 设置文字颜色值(需要设置值类型为：ColorInt)
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置标签背景
     */
    @Override
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     * 设置横向文字Padding(dp)
     */
    public void setTextPaddingH(int px) {
        this.textPaddingH = dp2px(px);
    }

    /**
     * 设置竖向文字Padding(dp)
     */
    public void setTextPaddingV(int px) {
        this.textPaddingV = dp2px(px);
    }

    /**
     * dp转px
     */
    private int dp2px(float dpValue) {
        // The cast truncates: 10 dp at density 2.75 is 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * Receives the clicked chip's label when setViews is given a non-null listener.
     */
    public interface OnItemClickListener {
        void onItemClick(BeItemLabel label);
    }
}
