/*
 * Holds a status, a modify time and Case entries, each with a case id, a result and a tracking
 * flag.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class CaseResult extends Model {
    public String status = null;
    public ArrayList<Case> cases = null;
    public Long modifyTime = 0L;

    public static class Case extends Model {

        public String caseId = null;
        public String result = null;
        public boolean isTracking = false;
    }
}
