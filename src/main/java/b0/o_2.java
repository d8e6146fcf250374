package b0;

import androidx.compose.runtime.Composer;

import app.modifier.ChainElement;
import d0.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.DriveLicenseClickListener;
import s0.q_2;

/**
 * A surface: its content composed on a background of the given colour, shape and elevation.
 */
public final class o_2 implements Function2 {
    public final ChainElement modifier;
    public final q_2 shape;
    public final long color;
    public final float absoluteElevation;
    public final float elevation;
    public final DriveLicenseClickListener content;

    public o_2(ChainElement modifier, q_2 shape, long color, float absoluteElevation, float elevation, DriveLicenseClickListener content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.absoluteElevation = absoluteElevation;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((z_2) composer).surface(color, () -> content.invoke((Composer) composer, 0));
        return Unit.INSTANCE;
    }
}
