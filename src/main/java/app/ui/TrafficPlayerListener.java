package app.ui;

import android.media.AudioTrack;
import android.view.Surface;
import android.view.View;

import java.util.List;

import net.selbeto.tpsapplication1.TrafficRules;

/**
 * Player event listener; only the playback state callback c does any work, and every other event
 * is ignored.
 */
public final class TrafficPlayerListener implements d4.e2_2 {

    public final TrafficRules trafficRules;

    public TrafficPlayerListener(TrafficRules trafficRules) {
        this.trafficRules = trafficRules;
    }

    @Override
    public void A(boolean flag) {

    }

    @Override
    public void B(d4.a2_2 parameters) {

    }

    @Override
    public void C(List list) {

    }

    @Override
    public void D(f6.a0_2 size) {

    }

    @Override
    public void E(int value, boolean flag) {

    }

    @Override
    public void F(int value, boolean flag) {

    }

    @Override
    public void J(d4.r_2 error) {

    }

    @Override
    public void L() {

    }

    @Override
    public void M(d4.x2_2 parameters) {

    }

    @Override
    public void O(boolean flag) {

    }

    @Override
    public void a(int value) {

    }

    @Override
    public void c(int playbackState) {

        // State 4 is taken as playback ended: hide the display and release the player in place.
        if (playbackState == 4) {

            trafficRules.displayLayout.setVisibility(View.GONE);

            // release the player
            d4.h0_2 player = trafficRules.player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [ExoPlayerLib/2.19.1] [")
                    .append(e6.i0_2.e).append("] [");
            String modules;
            synchronized (d4.p0_2.class) {
                modules = d4.p0_2.b;
            }
            e6.o_2.e("ExoPlayerImpl", builder.append(modules).append("]").toString());
            net.selbeto.tpsapplication1.R();
            // AudioTrack is released by hand only below API level 21.
            if (e6.i0_2.a < 21) {
                AudioTrack audioTrack = player.O;
                if (audioTrack != null) {
                    audioTrack.release();
                    player.O = null;
                }
            }
            // Wake, wifi and audio focus holds are dropped before the listeners and handler are
            // cleared.
            player.z.c(false);
            player.B.f(false);
            player.C.f(false);
            d4.d_2 focus = player.A;
            focus.c = null;
            focus.a();
            // If player.k.y() is false, one final event is sent through player.l before it is
            // released.
            if (!player.k.y()) {
                player.l.l(10, new t0.e_2(12));
            }
            player.l.k();
            player.i.a.removeCallbacksAndMessages(null);
            d6.e_2 meter = player.t;
            e4.a_2 collector = player.r;
            ((d6.u_2) meter).b.O(collector);
            // The state object is replaced in steps: leave state.o, move to idle (1), rebuild from
            // its own b, and zero the position fields, so nothing keeps the old playback state.
            d4.z1_2 state = player.g0;
            if (state.o) {
                player.g0 = state.a();
            }
            d4.z1_2 idleState = player.g0.f(1);
            player.g0 = idleState;
            d4.z1_2 resetState = idleState.b(idleState.b);
            player.g0 = resetState;
            resetState.p = resetState.r;
            player.g0.q = 0L;
            e4.w_2 collectorImpl = (e4.w_2) player.r;
            e6.e0_2 handler = collectorImpl.z;
            // The collector's handler is released on that handler's thread instead of directly
            // here.
            b6.a0_2.i(handler);
            handler.c(new b.d_2(13, collectorImpl));
            player.h.a();
            player.G();
            // The surface is released and nulled so a later release cannot free it twice.
            Surface surface = player.Q;
            if (surface != null) {
                surface.release();
                player.Q = null;
            }
            player.b0 = r5.c_2.u;

        }

    }

    @Override
    public void d(d4.r_2 error) {

    }

    @Override
    public void e(int value) {

    }

    @Override
    public void g(int value, d4.g2_2 first, d4.g2_2 second) {

    }

    @Override
    public void h(d4.q_2 metadata) {

    }

    @Override
    public void l() {

    }

    @Override
    public void m(boolean flag) {

    }

    @Override
    public void n(int first, int second) {

    }

    @Override
    public void o(d4.h1_2 item, int value) {

    }

    @Override
    public void p(int value) {

    }

    @Override
    public void q(d4.d2_2 parameters) {

    }

    @Override
    public void s(w4.b_2 group) {

    }

    @Override
    public void t(d4.c2_2 tracks) {

    }

    @Override
    public void u(boolean flag) {

    }

    @Override
    public void v(d4.j1_2 metadata) {

    }

    @Override
    public void w() {

    }

    @Override
    public void z(r5.c_2 group) {

    }

}
