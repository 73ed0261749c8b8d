/*
 * Stand-in for the host platform's PropertyChangedArgs: the changed property's name and the change
 * (new value, row index).
 */
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
    private final Property property;
    private final ChangeData[] changeSet;

    public PropertyChangedArgs(String propertyName, Object newValue, int rowIndex) {
        this.property = new Property(propertyName);
        this.changeSet = new ChangeData[] {new ChangeData(newValue, rowIndex)};
    }

    public Property getProperty() {
        return property;
    }

    public ChangeData[] getChangeSet() {
        return changeSet;
    }

    public static class Property {
        private final String name;

        Property(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class ChangeData {
        private final Object newValue;
        private final int rowIndex;

        /**
         * Each change here carries only a new value and row index, while the platform's ChangeData
         * also carries the old value and the data entity.
         */
        ChangeData(Object newValue, int rowIndex) {
            this.newValue = newValue;
            this.rowIndex = rowIndex;
        }

        public Object getNewValue() {
            return newValue;
        }

        public int getRowIndex() {
            return rowIndex;
        }
    }
}
