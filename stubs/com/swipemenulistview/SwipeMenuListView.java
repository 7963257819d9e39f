// Stand-in for the swipe-menu list (com.swipemenulistview.SwipeMenuListView): a small working
// replacement. A ListView (usable from layout XML) whose rows slide left on a left swipe, or open on
// a long press, to show the buttons the SwipeMenuCreator builds for that row; a right swipe or a
// touch on another row closes it. Tapping a button closes the menu and tells the
// OnMenuItemClickListener the row's position, the menu and the button's index.
package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /** Adapter position of the row whose menu is open, or INVALID_POSITION. */
    private int openPosition = INVALID_POSITION;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean decided;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A long press opens the row's menu too (unless the app sets its own long-press listener).
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - getHeaderViewsCount();
                return openMenu(adapterPosition);
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (menuCreator == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                decided = false;
                swiping = false;
                int listPosition = pointToPosition((int) downX, (int) downY);
                downPosition = listPosition == INVALID_POSITION ? INVALID_POSITION : listPosition - getHeaderViewsCount();
                if (openPosition != INVALID_POSITION && downPosition != openPosition) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        decided = true;
                        if (Math.abs(dx) > Math.abs(dy) && downPosition != INVALID_POSITION) {
                            swiping = true;
                            // The list and the row stop treating the gesture as a tap or a scroll.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            if (dx < 0) {
                                openMenu(downPosition);
                            } else if (downPosition == openPosition) {
                                closeMenu();
                            }
                        }
                    }
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Opens the menu of the row at the adapter position; false when there is nothing to show. */
    private boolean openMenu(int position) {
        if (menuCreator == null || position < 0 || getAdapter() == null || position >= getAdapter().getCount()) {
            return false;
        }
        closeMenu();
        Row row = findRow(position);
        if (row == null) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        if (menu.items.isEmpty()) {
            return false;
        }
        openPosition = position;
        row.showMenu(menu);
        return true;
    }

    private void closeMenu() {
        openPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row) {
                ((Row) child).hideMenu();
            }
        }
    }

    private Row findRow(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row && ((Row) child).position == position) {
                return (Row) child;
            }
        }
        return null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** A list row: the app's row view over its menu buttons, which sit at the right edge. */
    private class Row extends FrameLayout {

        int position = INVALID_POSITION;
        View content;
        SwipeMenu menu;
        final LinearLayout menuLayout;

        Row(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setVisibility(GONE);
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            int height = old != null && old.height > 0 ? old.height : LayoutParams.WRAP_CONTENT;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            content = view;
        }

        void showMenu(SwipeMenu swipeMenu) {
            menu = swipeMenu;
            menuLayout.removeAllViews();
            int total = 0;
            for (int i = 0; i < swipeMenu.items.size(); i++) {
                SwipeMenuItem item = swipeMenu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setGravity(Gravity.CENTER);
                button.setPadding(dp(8), 0, dp(8), 0);
                if (item.background != null) {
                    button.setBackground(item.background);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int rowPosition = position;
                        SwipeMenu clicked = menu;
                        closeMenu();
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(rowPosition, clicked, index);
                        }
                    }
                });
                int width = item.width;
                if (width <= 0) {
                    button.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    width = button.getMeasuredWidth();
                }
                total += width;
                menuLayout.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            menuLayout.setVisibility(VISIBLE);
            if (content != null) {
                content.setTranslationX(-total);
            }
        }

        void hideMenu() {
            menu = null;
            menuLayout.removeAllViews();
            menuLayout.setVisibility(GONE);
            if (content != null) {
                content.setTranslationX(0);
            }
        }
    }

    /** Wraps the app's adapter so that each of its row views sits in a Row. */
    private class RowAdapter implements WrapperListAdapter {

        private final ListAdapter inner;

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.setContent(inner.getView(position, row.content, parent));
            row.position = position;
            row.hideMenu();
            if (position == openPosition && menuCreator != null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row.showMenu(menu);
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
