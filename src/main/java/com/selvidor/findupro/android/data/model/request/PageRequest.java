/*
 * Plain fields that the caller fills before sending the request.
 */
package com.selvidor.findupro.android.data.model.request;

/** Page (from 1) of a list, pageSize a page. */
public class PageRequest {
    public int page;
    public int pageSize;
}
