/*
 * Pairs a name with a "new" flag that starts false unless the two-argument constructor sets it.
 */
package com.zalrelin.screen.bean;

public class NewItem {
    public boolean isNew = false;
    public String name;
    public NewItem(String name){
        this.name = name;
    }

    /**
     * A null Boolean here throws NullPointerException when it is unboxed into the primitive field.
     */
    public NewItem(String name, Boolean isNew){
        this.name = name;
        this.isNew = isNew;
    }

    public String getName(){
        return name;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setNew(boolean isNew){
        this.isNew = isNew;
    }
}
