/*
 * Immutable value pairing a skin's name with its install string, both set once in the constructor
 * and only read afterwards.
 */
package com.lanverio.endermanskinminecraft.model;

public class Skin {
    private final String name;
    private final String install;

    public String getName(){
        return name;
    }

    public String getInstall(){
        return install;
    }

    public Skin(String name, String install) {
        this.name = name;
        this.install = install;
    }
}
