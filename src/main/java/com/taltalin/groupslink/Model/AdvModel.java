package com.taltalin.groupslink.Model;

/**
 * A promoted app of the exit screen. link is its store package id.
 */
public class AdvModel
{
    private String name, icon, link;

    public AdvModel(String name, String icon, String link)
    {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getLink()
    {
        return link;
    }
}
