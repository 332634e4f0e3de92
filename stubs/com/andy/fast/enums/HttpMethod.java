// Stand-in for the com.andy.fast framework (not served): request methods.
package com.andy.fast.enums;

public enum HttpMethod {
    GET, POST
}
