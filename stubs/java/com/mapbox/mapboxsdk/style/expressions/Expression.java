/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A style expression kept as its operator and arguments; toArray gives the style's JSON form. */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public String getOperator() {
        return operator;
    }

    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        for (Object argument : arguments) {
            // Nested expressions become nested arrays, but literal arguments keep their
            // ["literal", value] wrapper here, so get("name") gives ["get", ["literal", "name"]],
            // while the Mapbox SDK unwraps plain literals and gives ["get", "name"].
            array.add(argument instanceof Expression ? ((Expression) argument).toArray() : argument);
        }
        return array.toArray();
    }

    @Override
    public String toString() {
        // Arrays.deepToString prints strings without quotes, for example [get, [literal, name]],
        // whereas the Mapbox SDK's toString quotes them in JSON style.
        return Arrays.deepToString(toArray());
    }

    public static Expression literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static Expression literal(String string) {
        return new ExpressionLiteral(string);
    }

    public static Expression literal(Object object) {
        return new ExpressionLiteral(object);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression has(String key) {
        return new Expression("has", literal(key));
    }

    public static Expression gte(Expression compareOne, Expression compareTwo) {
        return new Expression(">=", compareOne, compareTwo);
    }

    public static Expression lt(Expression compareOne, Expression compareTwo) {
        return new Expression("<", compareOne, compareTwo);
    }

    public static Expression toNumber(Expression... input) {
        return new Expression("to-number", (Object[]) input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression heatmapDensity() {
        return new Expression("heatmap-density");
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", literal(red), literal(green), literal(blue));
    }

    public static Expression rgba(Number red, Number green, Number blue, Number alpha) {
        return new Expression("rgba", literal(red), literal(green), literal(blue), literal(alpha));
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Expression... stops) {
        List<Object> arguments = new ArrayList<>();
        arguments.add(interpolation);
        arguments.add(number);
        arguments.addAll(Arrays.asList(stops));
        return new Expression("interpolate", arguments.toArray());
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> flat = new ArrayList<>();
        for (Stop stop : stops) {
            flat.add(toExpression(stop.input));
            flat.add(toExpression(stop.output));
        }
        return interpolate(interpolation, number, flat.toArray(new Expression[0]));
    }

    private static Expression toExpression(Object value) {
        return value instanceof Expression ? (Expression) value : literal(value);
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        private final Object input;
        private final Object output;

        Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }

    public static class ExpressionLiteral extends Expression {
        private final Object literal;

        ExpressionLiteral(Object literal) {
            super("literal");
            this.literal = literal;
        }

        public Object getLiteral() {
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }
    }
}
