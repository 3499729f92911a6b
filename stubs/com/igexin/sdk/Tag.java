// Stand-in for the Getui push SDK's com.igexin.sdk.Tag (no registry serves the SDK): a tag name.
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
