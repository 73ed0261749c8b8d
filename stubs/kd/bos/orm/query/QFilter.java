/*
 * Stand-in for the host platform's QFilter: one condition (=, >, >=, <=, in) plus the ones and-ed to it, tested
 * against rows in memory. References compare by "id", numbers by value, dates by time, strings by string form.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String op;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public QFilter and(String property, String op, Object value) {
        return and(new QFilter(property, op, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        boolean hit = "in".equals(op)
                ? ((Collection<?>) value).stream().anyMatch(v -> holds(compare(actual, v), "="))
                : holds(compare(actual, value), op);
        return hit && ands.stream().allMatch(f -> f.test(row));
    }

    private static boolean holds(Integer c, String op) {
        if (c == null) {
            return false;
        }
        switch (op) {
            case "=":
                return c == 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            case "<=":
                return c <= 0;
            // Any other operator, such as "<" or "!=", throws here, though the platform's QFilter
            // accepts them.
            default:
                throw new UnsupportedOperationException(op);
        }
    }

    private static Integer compare(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return null;
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        if (a instanceof String || b instanceof String) {
            return a.toString().compareTo(b.toString());
        }
        return a.equals(b) ? 0 : null;
    }

    private static Object plain(Object v) {
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).get("id");
        }
        if (v instanceof LocalDate) {
            v = Date.from(((LocalDate) v).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        return v instanceof Date ? ((Date) v).getTime() : v;
    }
}
