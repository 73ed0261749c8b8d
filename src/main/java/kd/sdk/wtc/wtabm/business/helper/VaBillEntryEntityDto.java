/*
 * One entry row of a leave bill in VaBillDto; the SDK reads no member of it.
 */
package kd.sdk.wtc.wtabm.business.helper;

import java.io.Serializable;

public class VaBillEntryEntityDto implements Serializable {
    private static final long serialVersionUID = 4418630957202316745L;
}
