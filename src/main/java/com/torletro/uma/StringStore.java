/*
 * Declares storage for one id string: loadId reads it back and saveId writes it, reporting
 * failures as IOException.
 */
package com.torletro.uma;

import java.io.IOException;

/**
 * A persistent store of a string.
 * Only the {@code saveId()} may throw if anything goes wrong.
 */
interface StringStore {

    String loadId();

    void saveId(String id) throws IOException;
}
