/*
 * Popup that lists past search terms as wrapping chips and lets the user pick one or clear them.
 * The constructor inflates the layout and puts a HistoryAdapter into a TvRecyclerView laid out by
 * a row-wrapping FlexboxLayoutManager. It also attaches an ItemClickListener and a
 * ClearClickListener, and both receive this popup. Each showPopupWindow reloads the adapter from a
 * list kept in Hawk and sets FLAG_ALT_FOCUSABLE_IM on the host window, and onDismiss clears that
 * flag again. The show and dismiss animations are built from PopupAnimations.SHOW and HIDE.
 */
package com.github.tvbox.osc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.lorretec.AnimationProvider;
import com.lorretec.ClearClickListener;
import com.lorretec.HistoryAdapter;
import com.lorretec.ItemClickListener;
import com.lorretec.PopupAnimations;
import com.lorretec.StringLookup;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

import tv.nxog.top1a.R;

public final class SearchHistoryPopUp extends BasePopupWindow {

    public TvRecyclerView recyclerView;
    public TextView clearButton;
    public HistoryAdapter adapter;
    public static final int DEFAULT_POSITION = 0;


    public SearchHistoryPopUp(Context context) {
        super(context);
        setContentView(R.layout.search_history_layout);
        this.recyclerView = findViewById(R.id.mGridView);
        this.adapter = new HistoryAdapter();
        if (recyclerView != null) {
            // Adapter changes do not resize the list itself, so the RecyclerView can skip
            // remeasuring when items change.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new FlexboxLayoutManager(recyclerView.getContext(), FlexDirection.ROW, FlexWrap.WRAP));
            this.recyclerView.setAdapter(this.adapter);
            // Making the list focusable even in touch mode and requesting focus puts key
            // navigation into the history items as soon as the popup is built.
            this.recyclerView.setFocusableInTouchMode(true);
            this.recyclerView.requestFocus();
        }
        // A transparent background leaves only the inflated layout visible, with no dimmed
        // backdrop behind it.
        setBackgroundColor(Color.TRANSPARENT);
        if (adapter != null) {
            adapter.setOnItemClickListener(new ItemClickListener(this));
        }
        // If there is no content view, clearButton stays null and the clear listener below is
        // skipped.
        if (getContentView() != null) {
            this.clearButton = getContentView().findViewById(R.id.clear_history_data);
        } else {
            this.clearButton = null;
        }

        if (clearButton != null) {
            clearButton.setOnClickListener(new ClearClickListener(this));
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        PopupAnimations popupAnimation = PopupAnimations.SHOW;
        // The map is keyed by the hash of the animation's class name, and the delete before append
        // keeps one entry per key. With only SHOW added, size() is 1 and the loop below runs once.
        SparseArray<Object> animations = new SparseArray<>();
        animations.delete(String.valueOf(popupAnimation.getClass()).hashCode());
        animations.append(String.valueOf(popupAnimation.getClass()).hashCode(), popupAnimation);
        // false means each child animation keeps its own interpolator instead of sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);
        // Merge the configured animations into one set, carrying over their fill settings
        for (int i = 0; i < animations.size(); i++) {
            Animation animation = ((AnimationProvider) animations.valueAt(i)).createAnimation(true);
            if (animation.isFillEnabled()) {
                set.setFillEnabled(true);
            }
            if (animation.getFillBefore()) {
                set.setFillBefore(true);
            }
            if (animation.getFillAfter()) {
                set.setFillAfter(true);
            }
            set.addAnimation(animation);
        }
        return set;
    }


    @Override
    public Animation onCreateDismissAnimation() {
        PopupAnimations popupAnimation = PopupAnimations.HIDE;
        SparseArray<Object> animations = new SparseArray<>();
        animations.delete(String.valueOf(popupAnimation.getClass()).hashCode());
        animations.append(String.valueOf(popupAnimation.getClass()).hashCode(), popupAnimation);
        AnimationSet set = new AnimationSet(false);
        for (int i = 0; i < animations.size(); i++) {
            // false asks the provider for its dismiss variant; the show animation passes true.
            Animation animation = ((AnimationProvider) animations.valueAt(i)).createAnimation(false);
            if (animation.isFillEnabled()) {
                set.setFillEnabled(true);
            }
            if (animation.getFillBefore()) {
                set.setFillBefore(true);
            }
            if (animation.getFillAfter()) {
                set.setFillAfter(true);
            }
            set.addAnimation(animation);
        }
        return set;
    }

    @Override
    public void onWindowFocusChanged(View view, boolean hasWindowFocus) {
        // When the popup window regains focus, focus goes back to the list so key input lands on
        // the history items again.
        if (recyclerView != null) {
            recyclerView.setFocusable(true);
        }
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Focusable is set after the superclass has shown the window, so the popup takes key
        // events once it is visible.
        getPopupWindow().setFocusable(true);
        Activity activity = getContext();
        if(activity != null){
            Window window = activity.getWindow();
            if(window!=null){
                // This flag is paired with clearFlags in onDismiss; if the two do not match, the
                // host keeps the altered soft keyboard behaviour after the popup closes.
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
        if (adapter != null) {
            // If nothing is stored under the key, Hawk returns the new empty list, so the adapter
            // never receives null.
            adapter.setData(Hawk.get(StringLookup.lookup("", ""), new ArrayList<String>()));
        }
    }

    @Override
    public void onDismiss() {
        Activity activity = getContext();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The flag is cleared before super.onDismiss so that the host window is restored
                // before the popup finishes closing.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
        super.onDismiss();
    }
}
