/*
 * Stand-in for the host platform's AbstractValidator: runs over an operation's bills and collects
 * error and warning messages per bill.
 */
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {
    private int seq;
    private ExtendedDataEntity[] dataEntities = new ExtendedDataEntity[0];
    private final Map<ExtendedDataEntity, List<String>> errorMessages = new LinkedHashMap<>();
    private final Map<ExtendedDataEntity, List<String>> warningMessages = new LinkedHashMap<>();

    public abstract void validate();

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setDataEntities(ExtendedDataEntity... dataEntities) {
        this.dataEntities = dataEntities;
    }

    public ExtendedDataEntity[] getDataEntities() {
        return dataEntities;
    }

    /**
     * This stub keeps messages per bill in its own maps, while the platform's validator records
     * them in its validation result.
     */
    public void addErrorMessage(ExtendedDataEntity dataEntity, String message) {
        errorMessages.computeIfAbsent(dataEntity, k -> new ArrayList<>()).add(message);
    }

    public void addWarningMessage(ExtendedDataEntity dataEntity, String message) {
        warningMessages.computeIfAbsent(dataEntity, k -> new ArrayList<>()).add(message);
    }

    public Map<ExtendedDataEntity, List<String>> getErrorMessages() {
        return errorMessages;
    }

    public Map<ExtendedDataEntity, List<String>> getWarningMessages() {
        return warningMessages;
    }
}
