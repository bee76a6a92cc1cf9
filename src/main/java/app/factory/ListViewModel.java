package app.factory;

import h.r.c0;

import java.util.ArrayList;

/**
 * Has no members; its static initializer only creates a list and keeps no reference to it.
 */
public final class ListViewModel extends c0
{
    static {
        new ArrayList<>();
    }
}
