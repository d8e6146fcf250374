/*
 * Hosts a Compose screen built from PrivacyPolicyContent, repeating the steps of Compose's
 * setContent by hand. It wraps the content in a composable lambda and looks under the window's
 * content root for a ComposeView left by an earlier call. If it finds one, it only replaces that
 * view's content. Otherwise it builds a new ComposeView, registers this activity as the lifecycle,
 * ViewModel-store and saved-state owner on the decor view wherever none is set, and installs the
 * view.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import defaults.LayoutDefaults;

import androidx.compose.ui.platform.ComposeView;

import app.ui.PrivacyPolicyContent;

import lifecycle.ViewTreeKeys;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.sequences.SequencesKt;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import savedstate.SavedStateKeys;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;


public final class PrivacyPolicyActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be wrapped as a composable lambda because ComposeView.setContent takes
        // a Function2 of composer and change flags, not a plain object.
        Function2 content = ComposableLambdaKt.composableLambdaInstance(1390148363, true, new PrivacyPolicyContent(this, 2));
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.defaultLayoutParams;
        // Find if this Activity already had an Activity.setContent call
        final ViewGroup root =
                this.getWindow().getDecorView().findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the view from the last setContentView, so it is a
        // ComposeView only when this activity already called setContent.
        final View androidContent = root.getChildAt(0);
        ComposeView composeView;
        if (androidContent instanceof ComposeView) {
            composeView = (ComposeView) androidContent;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            // Reuse the existing view and just set the new content
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = this.getWindow().getDecorView();
            // An owner set earlier on the decor view is kept; this activity is registered only
            // when none exists, so one set elsewhere is not overwritten.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            // Attach the view tree owners only when none is found up the view tree
            if (SequencesKt.firstOrNull(SequencesKt.mapNotNull(
                    SequencesKt.generateSequence(decorView, ViewTreeKeys.parentOf), ViewTreeKeys.ownerOf)) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            if (SequencesKt.firstOrNull(SequencesKt.mapNotNull(
                    SequencesKt.generateSequence(decorView, SavedStateKeys.parentOf), SavedStateKeys.ownerOf)) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            // The owners are attached before the view goes into the window, because the
            // composition looks them up from the view tree when the view is attached.
            this.setContentView(composeView, LayoutDefaults.defaultLayoutParams);
        }
    }
}
