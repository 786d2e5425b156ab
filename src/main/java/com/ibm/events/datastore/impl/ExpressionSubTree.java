package com.ibm.events.datastore.impl;

/**
 * A part of the SQL condition the event selector converter builds from an event selector: its SQL
 * text, whether it is a constant (then also its text as written in the selector), whether it is a
 * number, and the condition that it has a value (null when it always has one).
 */
public class ExpressionSubTree {

    private final String sqlExpression;
    private final boolean expressionConstant;
    private final String literal;
    private final boolean numeric;
    private final String valueCondition;

    public ExpressionSubTree(String sqlExpression, boolean expressionConstant, String literal, boolean numeric,
            String valueCondition) {
        this.sqlExpression = sqlExpression;
        this.expressionConstant = expressionConstant;
        this.literal = literal;
        this.numeric = numeric;
        this.valueCondition = valueCondition;
    }

    public String getSqlExpression() {
        return sqlExpression;
    }

    public boolean isExpressionConstant() {
        return expressionConstant;
    }

    public String getLiteral() {
        return literal;
    }

    public boolean isNumeric() {
        return numeric;
    }

    public String getValueCondition() {
        return valueCondition;
    }
}
