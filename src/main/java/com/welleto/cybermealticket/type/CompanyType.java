/*
 * Company and university categories plus NONE; the constants carry no extra data.
 */
package com.welleto.cybermealticket.type;

public enum CompanyType {
    SERVICE,
    SERVICE_EDU,
    UNIVERSITY,
    UNIVERSITY_TEACHER,
    NONE
}
