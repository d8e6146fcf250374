package runtime;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable lambda: composes its content with the composer it is invoked with.
 */
public final class DriveLicenseClickListener implements Function2 {
    public final int key;
    public final Function2 content;

    public DriveLicenseClickListener(int key, Function2 content) {
        this.key = key;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content.invoke(composer, changed);
        return Unit.INSTANCE;
    }

    public void invoke(Composer composer, int changed) {
        content.invoke(composer, changed);
    }
}
