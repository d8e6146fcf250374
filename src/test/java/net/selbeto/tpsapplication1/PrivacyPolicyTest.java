/*
 * Launches PrivacyPolicyActivity under Robolectric and checks that its Compose content shows
 * exactly one text, the privacy policy string. The test goes from the content frame to the Compose
 * view's root, walks the unmerged semantics tree collecting every Text value, and compares the
 * result to a one-element list, so any extra or missing text fails it.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class PrivacyPolicyTest extends AppTest {
    @Test
    public void opensWithTheThemedPrivacyPolicyTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // Idles the main looper so posted composition work finishes before the semantics tree is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewGroup composeView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View root = composeView.getChildAt(0);
        List<String> texts = new ArrayList<>();
        collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertEquals(List.of(activity.getString(R.string.privacy_policy)), texts);
    }

    /**
     * Pre-order walk: a node's own texts are added before its children's, so the list follows tree
     * order.
     */
    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            text.forEach(t -> texts.add(t.getText()));
        }
        node.getChildren().forEach(child -> collect(child, texts));
    }
}
