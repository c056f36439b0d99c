/*
 * GET and DOWNLOAD send fields as a query, POST as a form, POSTFILE as multipart.
 */
package com.solmelio.gansu.common.net.http.model;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
