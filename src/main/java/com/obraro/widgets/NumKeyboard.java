/*
 * Numeric keypad view with a grid of twelve keys plus delete and confirm buttons. It slides itself
 * in and out with animations, and it either reports taps to a KeyboardListener or edits a bound
 * EditText directly. Construction loads the default labels through setKeyboardKeys, which inflates
 * the layout once and binds every click handler. The animation listeners maintain the
 * ifInAnimation and ifInShow flags that show() and the close key check. Grid position 9 acts as
 * the close key, 10 as zero and 11 as the decimal point, whatever labels the array holds. Text is
 * edited only after setEditText, and only for type 3 (amounts with at most two decimals) or type 1
 * (whole numbers); other types only notify the listener.
 */
package com.obraro.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;

import java.lang.reflect.Method;

public class NumKeyboard extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives key, delete and confirm events. When it is null, grid taps skip the whole dispatch
     * block, including the close animation, but non-close keys still edit the bound EditText.
     */
    private KeyboardListener onClickKeyboardListener;
    /**
     * Default labels in grid order: index 9 is the close label and index 11 the decimal point,
     * matching the positions onItemClick tests.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "关闭", "0", "."};
    /**
     * Alternative labels with blank cells at 9 and 11. Those cells stay tappable: position 9 still
     * runs the close path unless setCloseEnable(false), and a blank label inserts nothing.
     */
    public static final String[] KEY_WITHOUT_CLOSE = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    /**
     * Labels currently shown, indexed by grid position in both the adapter and onItemClick.
     */
    private String[] key;
    private GridView gvKeyboard;
    private ImageView doDelete;
    private TextView doSure;
    private Context context;
    /**
     * Non-null after the first initKeyboardView, which stops later calls from inflating the layout
     * again.
     */
    View view;
    private Animation bottomInAni, bottomOutAni;
    /**
     * True while either slide animation runs; show() and the close key do nothing while it is set.
     */
    private boolean ifInAnimation = false;
    /**
     * Starts true, so show() does nothing until a slide-out has finished and cleared it.
     */
    private boolean ifInShow = true;// 显示隐藏
    /**
     * When false, tapping position 9 returns before any listener call or animation.
     */
    private boolean closeEnable = true;
    private EditText editText;
    public static int INPUT_TYPE = 0;
    /**
     * Editing mode for the bound EditText: 3 limits input to an amount with two decimals, 1 to
     * digits only and also suppresses the listener call for position 11; any other value leaves
     * the text untouched.
     */
    private int type;

    public void setCloseEnable(boolean closeEnable) {
        this.closeEnable = closeEnable;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        // API 10 and below get TYPE_NULL so the system keyboard cannot open. Later versions hide
        // the soft keyboard for the whole window and turn off show-on-focus for this field through
        // reflection, silently ignoring any failure. The cast requires the Context given to the
        // constructor to be an Activity.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(android.text.InputType.TYPE_NULL);
        } else {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                // Passing false keeps the field focusable with a visible cursor while no soft
                // keyboard opens on focus.
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 数字键盘gridview的adapter（和普通的adapter用法一致）
     */
    private BaseAdapter keyboardAdapter = new BaseAdapter() {
        // Grid index of the close key, which gets its own layout and view type.
        private static final int CLOSE_INDEX = 9;

        @Override
        public int getCount() {
            return key.length;
        }

        @Override
        public Object getItem(int position) {
            return key[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep a recycled close-key cell from being reused for a digit cell and
            // vice versa.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItemId(position) == CLOSE_INDEX ? 1 : 0;// 关闭键使用单独的View类型
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyViewHolder keyViewHolder = null;
            if (convertView == null) {
                // The layout choice follows the same position test as getItemViewType, so any
                // convertView handed back already has the matching layout.
                if (position == CLOSE_INDEX) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_keyboard_close, parent, false);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_keyboard, parent, false);
                }
                keyViewHolder = new KeyViewHolder(convertView);
            }
            // The KeyViewHolder constructor stores itself as the cell's tag, so this read works
            // both for a cell just inflated and for a recycled one.
            keyViewHolder = (KeyViewHolder) convertView.getTag();
            keyViewHolder.keyText.setText(key[position]);

            return convertView;
        }
    };

    public NumKeyboard(Context context) {
        this(context, null);

    }

    public NumKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // keyboardAdapter already exists at this point because field initialisers run before the
        // constructor body.
        setKeyboardKeys(KEY);
        initAni();
    }


    /**
     * Both slide animations are loaded once. Their listeners are the only code that changes
     * ifInShow and sets the end-of-animation visibility.
     */
    private void initAni() {
        bottomInAni = AnimationUtils.loadAnimation(context, R.anim.keyboard_bottom_in);
        bottomOutAni = AnimationUtils.loadAnimation(context, R.anim.keyboard_bottom_out);
        // 进入动画的监听
        bottomInAni.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ifInAnimation = true;
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // Ending the slide-in marks the keyboard as shown, which turns later show() calls
                // into no-ops.
                setVisibility(VISIBLE);
                ifInAnimation = false;
                ifInShow = true;
            }
        });
        // 退出动画的监听
        bottomOutAni.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ifInAnimation = true;
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the keyboard's space in the layout after it
                // slides out.
                setVisibility(INVISIBLE);
                ifInAnimation = false;
                ifInShow = false;
            }
        });
    }

    // 显示键盘的动画
    public void show() {
        // Ignored mid-animation or when already shown, so repeated calls cannot restart the
        // slide-in.
        if (ifInAnimation || ifInShow) {
            return;
        }
        this.startAnimation(bottomInAni);
    }

    // 隐藏键盘动画
    public void close() {
        // Unlike show(), this does not consult ifInAnimation or ifInShow.
        this.startAnimation(bottomOutAni);
    }

    /**
     * Each call replaces the previous grid, delete and confirm listeners rather than stacking new
     * ones on top.
     */
    private void initEvent() {
        gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onClickKeyboardListener != null) {
                    if (position >= 0) {
                        // The close key plays the slide-out and then notifies the listener,
                        // guarded by closeEnable and by any running animation.
                        if (position == 9) {
                            if (!closeEnable) {
                                return;
                            }
                            if (ifInAnimation) {

                                return;
                            }
                            startAnimation(bottomOutAni);
                            onClickKeyboardListener.onCloseKeyboard();
                        } else if (position == 11 && type == 1) {
                        } else {
                            // Every other key is forwarded with its position and label, except the
                            // dot in type 1, which the empty branch above swallows.
                            if (onClickKeyboardListener != null)
                                onClickKeyboardListener.onKeyClick(position, key[position]);
                        }
                    }
                }
                // Text editing runs whether or not a listener is set, for every key except close,
                // at the cursor's selection start.
                if (editText != null && position != 9) {
                    //点击除了关闭以外的按钮的所需要进行的操作。
                    Editable editable = editText.getText();
                    int start = editText.getSelectionStart();
                    //type===3,目前来讲，这是金额输入。
                    if (type == 3) {
                        String temp = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(temp)) {
                            if (temp.indexOf(".") != -1) {
                                //点击除了点以外的情况的其他的数字。
                                if (position != 11) {
                                    // '0.12' splits into ['0','12'] and '0.' into just ['0'],
                                    // because split drops trailing empty strings; the length check
                                    // below relies on that.
                                    String befAfterDot[] = temp.split("\\.");
                                    //0.12(split之后就是前面是0，后面是12)    0.(split之后就是前面是0，后面部分是空的不存在的。)
                                    //光标在点后面
                                    if (start > temp.indexOf(".")) {
                                        // With the cursor after the dot, a digit is accepted only
                                        // while the fraction has at most one digit, so '3.4'
                                        // becomes '3.45' but '3.45' refuses a third decimal. A
                                        // second dot is ignored by the empty else further down.
                                        if (befAfterDot.length == 1) {
                                            editable.insert(start, key[position]);
                                            //小数点后最多两位
                                        } else if (befAfterDot[1].length() <= 1) {
                                            editable.insert(start, key[position]);
                                        } else {

                                        }
                                        //光标在点前面
                                    } else {
                                        //整数部分是0
                                        if (befAfterDot[0].equals("0")) {
                                            // At cursor 0, a digit goes in front of the 0 unless
                                            // it is another 0; e.g. '0.5' with key 7 gives '70.5'.
                                            if (start == 0) {
                                                //开头不可以再输入0
                                                if (position != 10) {
                                                    editable.insert(start, key[position]);
                                                }
                                            } else {
                                                //选择点前面的0，一位替换为输入的数字
                                                editable.delete(start - 1, start);
                                                // The cursor sits after the 0, so that 0 is deleted
                                                // and the digit takes its place at the front; '0.5'
                                                // with the cursor at 1 and key 7 becomes '7.5'.
                                                editable.insert(0, key[position]);
                                            }

                                        } else {
                                            //整数部分不是0时，不可以在第一位输入0
                                            if (start == 0 && position == 10) {

                                            } else {
                                                editable.insert(start, key[position]);
                                            }
                                        }
                                    }
                                } else {
                                }
                            } else {
                                //只有0的情况
                                if (temp.equals("0")) {
                                    //输入点时变成0.，否则把0替换为输入的数字
                                    if (position == 11) {
                                        // A lone '0' becomes '0.' on the dot key. Any other key
                                        // replaces the 0, so '0' plus 5 gives '5', and '0' plus 0
                                        // stays '0'.
                                        editable.insert(start, key[position]);
                                    } else {
                                        editText.setText("");
                                        editText.append(key[position]);
                                    }

                                } else {
                                    // Any other dot-free number takes the key at the cursor,
                                    // including its first dot.
                                    editable.insert(start, key[position]);
                                }
                            }
                        } else {
                            //内容为空时输入点会变成0.
                            if (position == 11) {
                                // In an empty field the dot key writes '0.', so an amount never
                                // starts with a bare dot.
                                editText.append("0");
                                editText.append(key[position]);
                            } else {
                                editText.append(key[position]);
                            }
                        }

                    } else if (type == 1) {
                        //type==1时不输入小数点
                        if (editText != null) {
                            // Whole numbers only. Text that already has a dot accepts nothing, a
                            // lone '0' is replaced by the digit, and the dot key is ignored in
                            // every case.
                            String temp = editText.getText().toString().trim();
                            if (!TextUtils.isEmpty(temp)) {
                                //不是空
                                int f = temp.indexOf(".");
                                if (f == -1) {
                                    //只有0时把0替换为输入的数字
                                    if (temp.equals("0")) {
                                        if (position != 11) {
                                            editText.setText("");
                                            editText.append(key[position]);
                                        }

                                    } else if (position != 11) {
                                        editable.insert(start, key[position]);
                                    }
                                }
                            } else {
                                if (position == 11) {

                                } else {
                                    editText.append(key[position]);
                                }
                            }
                        }
                    }
                }
            }
        });

        // 删除按钮的短按事件
        doDelete.setOnClickListener(this);
        doDelete.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (editText != null) {
                    // A long press clears the whole field and then notifies the listener;
                    // returning false leaves the long press unconsumed.
                    editText.setText("");
                }
                if (onClickKeyboardListener != null) {
                    onClickKeyboardListener.onLongClickDelete();
                }
                return false;
            }
        });
        // 完成按钮的事件
        doSure.setOnClickListener(this);

    }

    /**
     * 加载键盘的组件
     */
    private void initKeyboardView() {
        // Only the first call inflates. Later calls from setKeyboardKeys just refresh the grid for
        // the new labels and rebind the handlers.
        if (view == null) {
            // With this view as parent, the layout is attached here and the call returns this
            // view.
            view = View.inflate(context, R.layout.view_keyboard, this);
            gvKeyboard = (GridView) view
                    .findViewById(R.id.gv_keyboard);
            gvKeyboard.setAdapter(keyboardAdapter);
            doDelete = (ImageView) view.findViewById(R.id.doDelete);
            doSure = (TextView) view.findViewById(R.id.doSure);
        }
        keyboardAdapter.notifyDataSetChanged();
        initEvent();
    }

    @Override
    public void onClick(View v) {
        // The listener is told first, then the single character before the cursor is removed; e.g.
        // '12.5' with the cursor at 3 becomes '125'. At cursor 0 or on empty text, nothing
        // changes.
        if (v == doDelete) {
            if (onClickKeyboardListener != null) {
                onClickKeyboardListener.onClickDelete();
            }
            if (editText != null) {
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            }
        } else if (v == doSure) {
            if (onClickKeyboardListener != null) {
                // Confirm only notifies the listener; it neither closes the keyboard nor changes
                // the text.
                onClickKeyboardListener.onClickSure();
            }
        }
    }

    public void setOnClickKeyboardListener(KeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    /**
     * 定义接口类，用于返回按下的按键
     */
    public interface KeyboardListener {
        /**
         * 点击完成事件
         */
        public void onClickSure();

        /**
         * 点击删除事件
         */
        public void onClickDelete();

        /**
         * 长按删除事件
         */
        public void onLongClickDelete();

        /**
         * 键盘点击事件
         *
         * @param key 返回数字的key
         */
        public void onKeyClick(int position, String key);


        /**
         * Called right after the position-9 key starts the slide-out; close() does not call it.
         */
        public void onCloseKeyboard();
    }

    /**
     * 设置key
     */
    public void setKeyboardKeys(String[] keys) {
        // The grid's cell count follows the new array's length once initKeyboardView refreshes the
        // adapter.
        this.key = keys;
        initKeyboardView();
    }

    /*
     * GridView按键的ViewHolder类
     */
    static class KeyViewHolder {
        private TextView keyText;

        public KeyViewHolder(View view) {
            keyText = (TextView) view.findViewById(R.id.tv_keyboard_keys);
            // Storing the holder as the tag is what lets getView read it back right after creating
            // the cell.
            view.setTag(this);
        }
    }
}
