package com.ibm.events.datastore.impl;

/**
 * A part of the SQL condition the event selector converter builds from an event selector: its SQL
 * text and whether it is a constant.
 */
public class ExpressionSubTree {

    private final String sqlExpression;
    private final boolean expressionConstant;

    public ExpressionSubTree(String sqlExpression, boolean expressionConstant) {
        this.sqlExpression = sqlExpression;
        this.expressionConstant = expressionConstant;
    }

    public String getSqlExpression() {
        return sqlExpression;
    }

    public boolean isExpressionConstant() {
        return expressionConstant;
    }
}
