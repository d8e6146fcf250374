package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.AbstractRandom;

/**
 * Hands out the calling thread's ThreadLocalRandom, so each thread gets its own generator and no
 * state is shared.
 */
public final class ThreadLocalRandomSource extends AbstractRandom {
    @Override
    public final Random random() {
        return ThreadLocalRandom.current();
    }
}
