package com.taltalin.groupslink.Utils;

/**
 * The server's address and the path of each request, joined as Api.baseurl + Api.link.
 */
public class Api
{
    // A setting: it points at the server on this machine. The tests and the start set it to the
    // server stand-in they start.
    public static String baseurl = "http://localhost:8080/";

    public static String category = "category";
    public static String link = "link";
    public static String addgroup = "addgroup";
    public static String report = "report";
    public static String apps = "apps";
}
