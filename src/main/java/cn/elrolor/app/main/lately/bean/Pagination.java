/*
 * Holds read-only paging state for a result list. With no setters, values come only from
 * deserialization or reflection; unset ints read 0 and booleans false.
 */
package cn.elrolor.app.main.lately.bean;

import java.io.Serializable;

public class Pagination implements Serializable {
    private int current;
    private boolean hasNext;
    private boolean hasPre;
    private int pageSize;
    private int total;
    private int totalPages;

    public int getCurrent() {
        return current;
    }

    public boolean isHasNext() {
        // Returned as stored, not computed from current and totalPages, so it reflects only what
        // the source supplied.
        return hasNext;
    }

    public boolean isHasPre() {
        return hasPre;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "Pagination{" + "current=" + current + ", hasNext=" + hasNext + ", hasPre=" + hasPre + ", pageSize=" + pageSize + ", total=" + total + ", totalPages=" + totalPages + '}';
    }
}
