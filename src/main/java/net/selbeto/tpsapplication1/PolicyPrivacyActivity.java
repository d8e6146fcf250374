/*
 * Drives an eight-step form inside one activity. onCreate checks that the inflated layout holds
 * every required view, then fills three parallel lists so that index i in each names the same
 * step, and shows only step 0. Continue and back buttons go through clickAction to completeStep,
 * which hides the current step, puts a done icon on its header, moves currentStep and raises
 * maxReachedStep. Step labels go through clickLabel to jump to any step already reached, and both
 * paths use updateStepEnabledState to disable the header of the step shown. Separately, two-finger
 * touches adjust zoomScale.
 */
package net.selbeto.tpsapplication1;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.selbeto.tpsapplication1.databinding.ActivityPolicyPrivacyBinding;

import f4.ViewHelper;

import androidx.appcompat.app.AppCompatActivity;

import l6.AppLogger;

import java.util.ArrayList;

import p6.ViewFinder;
import androidx.viewbinding.ViewBindings;

/**
 * Implements OnTouchListener so that any view it is set on forwards its touches into the same
 * pinch handling as the activity's own onTouchEvent.
 */
public class PolicyPrivacyActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Built by hand in onCreate from the views found there rather than by an inflate call;
     * onCreate reads only its toolbar.
     */
    public ActivityPolicyPrivacyBinding binding;

    /**
     * Step content panels in step order: title, description, time, date, confirmation, product
     * personal data, data security, policy edit. Index 0 to 7 is the step number used everywhere
     * else in the class.
     */
    public final ArrayList<View> stepLayouts = new ArrayList<>();
    /**
     * Step number labels, in the same order as stepLayouts.
     */
    public final ArrayList<TextView> stepLabels = new ArrayList<>();
    /**
     * Step headers, in the same order. completeStep replaces a header's content with a done icon,
     * and updateStepEnabledState toggles the headers' enabled state.
     */
    public final ArrayList<RelativeLayout> stepContainers = new ArrayList<>();

    /**
     * Highest step index reached by moving forward. Only completeStep raises it and nothing lowers
     * it, and clickLabel allows a jump only to steps at or below it.
     */
    public int maxReachedStep = 0;
    /**
     * Index of the visible step. The shown callers keep it between 0 and 7, so it is always a
     * valid index into the three lists.
     */
    public int currentStep = 0;

    /**
     * Current pinch zoom factor, kept between 0.1 and 1024 by onTouchEvent.
     */
    public float zoomScale = 1.0f;

    /**
     * Finger spacing in pixels and zoomScale as they stood when the second finger touched down.
     * Each later two-finger event is measured against these two values.
     */
    public int pinchStartDistance;
    public float pinchStartScale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater()
                .inflate(net.selbeto.tpsapplication1.R.layout.activity_policy_privacy, null, false);
        // The whole policy form lives in the included layout. If the include is missing, creation
        // stops with the resource name in the message.
        View includedView = ViewBindings.findChildViewById(root, R.id.included_policy);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.included_policy)));
        }

        // Every view the included policy layout must contain, checked in this order
        int[] requiredIds = {
                R.id.bt_back_confirmation,
                R.id.bt_back_date,
                R.id.bt_back_description,
                R.id.bt_back_policy_data_security,
                R.id.bt_back_policy_policy_edit,
                R.id.bt_back_policy_product_personal_data,
                R.id.bt_back_time,
                R.id.bt_continue_confirmation,
                R.id.bt_continue_date,
                R.id.bt_continue_description,
                R.id.bt_continue_policy_data_security,
                R.id.bt_continue_policy_product_personal_data,
                R.id.bt_continue_time,
                R.id.bt_continue_title,
                R.id.et_description,
                R.id.et_title,
                R.id.lyt_confirmation,
                R.id.lyt_date,
                R.id.lyt_description,
                R.id.lyt_policy_data_security,
                R.id.lyt_policy_policy_edit,
                R.id.lyt_policy_product_personal_data,
                R.id.lyt_time,
                R.id.lyt_title,
                R.id.policy_sv,
                R.id.policy_tv,
                R.id.step_confirmation,
                R.id.step_date,
                R.id.step_description,
                R.id.step_policy_data_security,
                R.id.step_policy_policy_edit,
                R.id.step_policy_product_personal_data,
                R.id.step_time,
                R.id.step_title,
                R.id.tv_confirmation,
                R.id.tv_date,
                R.id.tv_label_confirmation,
                R.id.tv_label_date,
                R.id.tv_label_description,
                R.id.tv_label_policy_data_security,
                R.id.tv_label_policy_policy_edit,
                R.id.tv_label_policy_product_personal_data,
                R.id.tv_label_time,
                R.id.tv_label_title,
                R.id.tv_policy_data_security,
                R.id.tv_policy_policy_edit,
                R.id.tv_policy_product_personal_data,
                R.id.tv_step_confirmation,
                R.id.tv_step_date,
                R.id.tv_step_description,
                R.id.tv_step_policy_data_security,
                R.id.tv_step_policy_policy_edit,
                R.id.tv_step_policy_product_personal_data,
                R.id.tv_step_time,
                R.id.tv_step_title
        };
        // Any id absent from the include throws at once. A layout edit that drops or renames one
        // of these views therefore fails here, before the findViewById calls below could return
        // null.
        for (int requiredId : requiredIds) {
            if (ViewBindings.findChildViewById(includedView, requiredId) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(includedView.getResources().getResourceName(requiredId)));
            }
        }

        // These casts require the include root to be a ConstraintLayout and the activity root to
        // be a CoordinatorLayout. Any other root type throws ClassCastException.
        ConstraintLayout includedRoot = (ConstraintLayout) includedView;
        AppLogger includedBinding = new AppLogger();
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
        binding = new ActivityPolicyPrivacyBinding(coordinatorLayout, includedBinding, toolbar, 27, 0);
        setContentView(coordinatorLayout);

        setSupportActionBar((Toolbar) binding.toolbar);

        findViewById(android.R.id.content);
        setSupportActionBar((Toolbar) binding.toolbar);

        // The order of these adds defines the step numbers. clickAction, clickLabel and
        // updateStepEnabledState hard-code indexes against it, so all three lists must keep this
        // same order.
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_title));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_description));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_time));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_date));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_confirmation));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_policy_product_personal_data));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_policy_data_security));
        stepLayouts.add(findViewById(net.selbeto.tpsapplication1.R.id.lyt_policy_policy_edit));

        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_title));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_description));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_time));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_date));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_confirmation));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_policy_product_personal_data));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_policy_data_security));
        stepContainers.add(findViewById(net.selbeto.tpsapplication1.R.id.step_policy_policy_edit));

        // Step 0 starts as the active step, so its header is disabled, just as
        // updateStepEnabledState does for target 0.
        stepContainers.get(0).setEnabled(false);
        stepLabels.add(findViewById(R.id.tv_step_title));
        stepLabels.add(findViewById(R.id.tv_step_description));
        stepLabels.add(findViewById(R.id.tv_step_time));
        stepLabels.add(findViewById(R.id.tv_step_date));
        stepLabels.add(findViewById(R.id.tv_step_confirmation));
        stepLabels.add(findViewById(R.id.tv_step_policy_product_personal_data));
        stepLabels.add(findViewById(R.id.tv_step_policy_data_security));
        stepLabels.add(findViewById(R.id.tv_step_policy_policy_edit));

        // Only the first panel is visible at start; each later panel appears through completeStep
        // or clickLabel.
        for (View layout : stepLayouts) {
            layout.setVisibility(View.GONE);
        }
        stepLayouts.get(0).setVisibility(View.VISIBLE);
    }


    /**
     * Hides every panel, so the caller need not know which one was showing. clickLabel calls it
     * before showing its target.
     */
    public final void hideStepLayouts() {
        for (View layout : stepLayouts) {
            ViewFinder.hide(layout);
        }
    }


    /**
     * Function to complete step which showed by request with specification direction.
     * @param currentStep: index of the step completed going forward, or of the step to return to
     *                   going back; the step shown now gets the done icon.
     * @param isNext: specification direction of opperation forward - if true, backward - if false
     */
    public final void completeStep(int currentStep, boolean isNext) {

        // The step being left is the one shown now, whichever the direction.
        ViewFinder.hide(stepLayouts.get(this.currentStep));

        // The done icon goes on the header of the step being left, taken from the field, not on
        // the parameter's index. Going back from date, completeStep(2, false) marks header 3.
        RelativeLayout stepView = stepContainers.get(this.currentStep);

        // Clearing the header first means a repeated visit leaves one icon, not a stack of them.
        stepView.removeAllViews();
        ImageButton imageButton = new ImageButton(this);
        imageButton.setImageResource(net.selbeto.tpsapplication1.R.drawable.ic_done);
        // The ripple helper runs only from API level 23; on older devices the icon has just the
        // transparent background set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewHelper.applyRipple(imageButton);
        }
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        stepView.addView(imageButton);

        // Here currentStep is the parameter, which shadows the field. The enabled state is set for
        // the target before the field moves.
        updateStepEnabledState(currentStep, isNext);
        // Forward from title, completeStep(0, true) sets the field to 1; back from date,
        // completeStep(2, false) sets it to 2. A target outside 0 to 7 would throw
        // IndexOutOfBoundsException at the show below.
        this.currentStep = isNext ? currentStep + 1 : currentStep;
        // Only a forward move can raise maxReachedStep. Going back leaves it as it is, so the
        // labels of later steps already reached stay usable.
        maxReachedStep = this.currentStep > maxReachedStep ? this.currentStep : maxReachedStep;

        ViewFinder.show(stepLayouts.get(this.currentStep));

    }

    /**
     * Disables the header of the target step and enables the others. With isNext the target is
     * currentStep + 1, otherwise it is currentStep itself. Reassigning the parameter does not
     * touch the field.
     */
    public final void updateStepEnabledState(int currentStep, boolean isNext) {

        currentStep = isNext ? currentStep + 1 : currentStep;

        // The target step's container is disabled and the others enabled. Targets 5 to 7 fall to
        // default, which does the same over every container.
        switch (currentStep) {
            case 0:
                stepContainers.get(0).setEnabled(false);
                stepContainers.get(1).setEnabled(true);
                stepContainers.get(2).setEnabled(true);
                stepContainers.get(3).setEnabled(true);
                stepContainers.get(4).setEnabled(true);
                break;
            case 1:
                stepContainers.get(0).setEnabled(true);
                stepContainers.get(1).setEnabled(false);
                stepContainers.get(2).setEnabled(true);
                stepContainers.get(3).setEnabled(true);
                stepContainers.get(4).setEnabled(true);
                break;
            case 2:
                stepContainers.get(0).setEnabled(true);
                stepContainers.get(1).setEnabled(true);
                stepContainers.get(2).setEnabled(false);
                stepContainers.get(3).setEnabled(true);
                stepContainers.get(4).setEnabled(true);
                break;
            case 3:
                stepContainers.get(0).setEnabled(true);
                stepContainers.get(1).setEnabled(true);
                stepContainers.get(2).setEnabled(true);
                stepContainers.get(3).setEnabled(false);
                stepContainers.get(4).setEnabled(true);
                break;
            case 4:
                stepContainers.get(0).setEnabled(true);
                stepContainers.get(1).setEnabled(true);
                stepContainers.get(2).setEnabled(true);
                stepContainers.get(3).setEnabled(true);
                stepContainers.get(4).setEnabled(false);
                break;
            default:
                // For target 7, as when continuing from step 6, headers 0 to 6 are enabled and
                // header 7 is disabled.
                for (int i = 0; i < stepContainers.size(); i++) {
                    stepContainers.get(i).setEnabled(i != currentStep);
                }
                break;
        }
    }

    /**
     * Routes form buttons to completeStep. A continue button passes its own step index with isNext
     * true. A back button passes the index of the step before its own with isNext false; for
     * example bt_back_time passes 1, the description step. Step 7 has a back button but no
     * continue button, and step 0 has no back button, which keeps every target within 0 to 7.
     */
    public void clickAction(View view) {

        final int id = view.getId();

        switch (id) {
            case net.selbeto.tpsapplication1.R.id.bt_back_confirmation:
                completeStep(3, false);
                break;
            case R.id.bt_back_date:
                completeStep(2, false);
                break;
            case R.id.bt_back_description:
                completeStep(0, false);
                break;
            case R.id.bt_back_policy_data_security:
                completeStep(5, false);
                break;
            case R.id.bt_back_policy_policy_edit:
                completeStep(6, false);
                break;
            case R.id.bt_back_policy_product_personal_data:
                completeStep(4, false);
                break;
            case R.id.bt_back_time:
                completeStep(1, false);
                break;
            case R.id.bt_continue_confirmation:
                completeStep(4, true);
                break;
            case R.id.bt_continue_date:
                completeStep(3, true);
                break;
            case R.id.bt_continue_description:
                completeStep(1, true);
                break;
            case R.id.bt_continue_policy_data_security:
                completeStep(6, true);
                break;
            case R.id.bt_continue_policy_product_personal_data:
                completeStep(5, true);
                break;
            case R.id.bt_continue_time:
                completeStep(2, true);
                break;
            case R.id.bt_continue_title:
                completeStep(0, true);
                break;
            // Clicks from any other view do nothing.
            default:
                break;
        }
    }

    /**
     * Jumps straight to the step whose label was tapped, but only if that step is at or below
     * maxReachedStep and not already showing. Unlike completeStep, it leaves header icons and
     * maxReachedStep unchanged. The three policy steps are matched here by their tv_policy_* ids,
     * not by the tv_label_policy_* ids checked in onCreate.
     */
    public void clickLabel(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.tv_label_confirmation:
                // With maxReachedStep at 3, tapping this label returns here. With 4 or more and
                // step 2 showing, currentStep becomes 4 and only panel 4 is shown.
                if (maxReachedStep < 4 || currentStep == 4) {
                    return;
                }
                currentStep = 4;
                hideStepLayouts();
                // isNext false makes the target the new currentStep itself, so that step's header
                // is the one disabled.
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_label_date:
                if (maxReachedStep < 3 || currentStep == 3) {
                    return;
                }
                currentStep = 3;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_label_description:
                if (maxReachedStep < 1 || currentStep == 1) {
                    return;
                }
                currentStep = 1;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_label_time:
                if (maxReachedStep < 2 || currentStep == 2) {
                    return;
                }
                currentStep = 2;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_label_title:
                // maxReachedStep starts at 0 and only grows, so the first test never holds and the
                // title step can be reached from any other step.
                if (maxReachedStep < 0 || currentStep == 0) {
                    return;
                }
                currentStep = 0;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_policy_data_security:
                if (maxReachedStep < 6 || currentStep == 6) {
                    return;
                }
                currentStep = 6;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_policy_policy_edit:
                if (maxReachedStep < 7 || currentStep == 7) {
                    return;
                }
                currentStep = 7;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            case R.id.tv_policy_product_personal_data:
                if (maxReachedStep < 5 || currentStep == 5) {
                    return;
                }
                currentStep = 5;
                hideStepLayouts();
                updateStepEnabledState(currentStep, false);
                ViewFinder.show(stepLayouts.get(currentStep));
                break;
            default:
                break;
        }
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Logs at error level for every event that reaches this handler.
        Log.e("onTouchEvent", "true");

        // Only events with exactly two pointers change the zoom. Events with one or three fingers
        // have no effect but are still consumed.
        if (event.getPointerCount() == 2) {
            int action = event.getAction();
            // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches whichever
            // finger went down second.
            int maskedAction = action & MotionEvent.ACTION_MASK;
            final int touchDistance = getPointerDistance(event);
            // The second finger going down fixes the baseline. Every later two-pointer event,
            // including move and pointer-up, scales from that baseline.
            if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
                pinchStartDistance = touchDistance;
                pinchStartScale = zoomScale;
            } else {
                float scale;
                // Both branches compute the same value: the factor doubles for every 200 pixels of
                // spread and halves for every 200 pixels of pinch. With a base of 300 and a
                // spacing now of 500, the factor is 2^(200/200) = 2; a spacing of 100 gives 0.5.
                // The integer difference is divided by a float, so in-between moves give
                // fractions: 100 pixels of spread gives about 1.41.
                if (touchDistance > pinchStartDistance) {
                    scale = (float) Math.pow(2, (touchDistance - pinchStartDistance) / 200.f);
                } else {
                    scale = (float) Math.pow(2, (touchDistance - pinchStartDistance) / 200.f);
                }
                // From a base scale of 1.5 and a factor of 2, zoomScale becomes 3.0. Every result
                // is clamped to the range 0.1 to 1024.
                zoomScale = Math.min(1024.f, Math.max(.1f, pinchStartScale * scale));
            }
        }
        // Returning true marks every event as consumed, whether it had two pointers or not.
        return true;
    }

    /**
     * Returns the distance in pixels between pointers 0 and 1, so the event must carry at least
     * two pointers. Each axis difference is truncated to an int before squaring, and the root is
     * truncated too: differences of 3.7 and 4.9 become 3 and 4, giving 5.
     */
    public static int getPointerDistance(MotionEvent event) {
        int x = (int) (event.getX(0) - event.getX(1));
        int y = (int) (event.getY(0) - event.getY(1));
        return (int) Math.sqrt(y * y + x * x);
    }

}
