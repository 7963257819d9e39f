package com.cyberix.newframing.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field with a small arrow that drops a list below itself when tapped. It shows the chosen
 * entry as its text (centred; see LeftNiceSpinner for the left-aligned form).
 * <p>
 * attachDataSource shows the first entry and setSelectedIndex shows another; neither calls the
 * listener. Only a choice made by the user in the list reaches onItemSelected, with the list as
 * parent (its id is this spinner's id, so listeners shared by several spinners can tell them apart
 * by parent.getId()), the row view, the position in the attached list and that position as id.
 */
public class NiceSpinner extends TextView {

    private static final int TEXT_COLOR = 0xff333333;
    private static final int ARROW_COLOR = 0xff999999;
    private static final int ITEM_TEXT_COLOR = 0xff333333;
    private static final int DIVIDER_COLOR = 0xffe5e5e5;

    private List<?> items = new ArrayList<Object>();
    private int selectedIndex = 0;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private PopupWindow popupWindow;
    private ListView listView;
    private DropDownAdapter adapter;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        setSingleLine(true);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(getDefaultGravity());
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(TEXT_COLOR);
        }
        int pad = dp(8);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        // The arrow is added unless the layout gives the right side a drawable of its own.
        if (getCompoundDrawables()[2] == null && getCompoundDrawablesRelative()[2] == null) {
            setCompoundDrawablePadding(dp(4));
            setCompoundDrawablesWithIntrinsicBounds(null, null, createArrow(), null);
        }

        adapter = new DropDownAdapter();
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(DIVIDER_COLOR));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(itemText(position));
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Text placement when the layout gives none: centred here.
     */
    protected int getDefaultGravity() {
        return Gravity.CENTER;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A small downward triangle drawn in code, so no image resource is needed.
     */
    private ShapeDrawable createArrow() {
        int w = dp(9);
        int h = dp(5);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w / 2f, h);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, w, h));
        arrow.getPaint().setColor(ARROW_COLOR);
        arrow.setIntrinsicWidth(w);
        arrow.setIntrinsicHeight(h);
        return arrow;
    }

    private String itemText(int position) {
        Object item = items.get(position);
        return item == null ? "" : item.toString();
    }

    /**
     * Shows these entries in the list and the first one as the text. The list is kept, not copied:
     * the dropdown always shows its current contents.
     */
    public <T> void attachDataSource(List<T> dataset) {
        items = dataset == null ? new ArrayList<T>() : dataset;
        selectedIndex = 0;
        if (items.size() > 0) {
            setText(itemText(0));
        } else {
            setText("");
        }
        adapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Shows the entry at position as the text without calling the listener. A position outside
     * the attached list is ignored.
     */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setText(itemText(position));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && items.size() > 0) {
            showDropDown();
            return true;
        }
        return handled;
    }

    private void showDropDown() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The list carries this spinner's id, so listeners can switch on parent.getId().
        listView.setId(getId());
        adapter.notifyDataSetChanged();
        popupWindow.setWidth(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        // At most about six rows tall; longer lists scroll.
        int rowHeight = dp(40) + 1;
        int height = items.size() > 6 ? rowHeight * 6 : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.setHeight(height);
        listView.setSelection(selectedIndex);
        popupWindow.showAsDropDown(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    private class DropDownAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            if (convertView instanceof TextView) {
                tv = (TextView) convertView;
            } else {
                tv = new TextView(getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
                tv.setGravity(getDefaultGravity() == Gravity.CENTER ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
                tv.setPadding(dp(12), 0, dp(12), 0);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tv.setText(itemText(position));
            tv.setTextColor(position == selectedIndex ? 0xff1e88e5 : ITEM_TEXT_COLOR);
            return tv;
        }
    }
}
